// Written by hand where Gradle's view binding would generate it, for fragment_contact_us.xml.
package com.dorlarex.wz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taojindiandianlai.game.R;

/**
 * Binds fragment_contact_us, rooted at a LinearLayout, and exposes the back button and the
 * wxCustomer text view, each looked up once.
 */
public final class FragmentContactUsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button back;
  public final TextView wxCustomer;

  private FragmentContactUsBinding(View rootView) {
    // The cast throws ClassCastException if the inflated root is some other view type.
    this.rootView = (LinearLayout) rootView;
    back = rootView.findViewById(R.id.back);
    wxCustomer = rootView.findViewById(R.id.wxCustomer);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with parent so the root gets its layout params, but left unattached, then added by
   * hand only when attachToParent is true.
   */
  public static FragmentContactUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view that is already inflated; nothing is inflated here.
   */
  public static FragmentContactUsBinding bind(View rootView) {
    return new FragmentContactUsBinding(rootView);
  }
}
