// Written by hand where Gradle's view binding would generate it, for fragment_settings.xml.
package com.dorlarex.wz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.taojindiandianlai.game.R;

/**
 * Binds fragment_settings: a LinearLayout root with the btnContactUs button that SettingsFragment
 * wires to the contact page.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button btnContactUs;

  private FragmentSettingsBinding(View rootView) {
    // A root of any other type makes this cast throw ClassCastException.
    this.rootView = (LinearLayout) rootView;
    btnContactUs = rootView.findViewById(R.id.btnContactUs);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with parent to get its layout params but not attached; addView adds it only when
   * attachToParent is true.
   */
  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsBinding bind(View rootView) {
    return new FragmentSettingsBinding(rootView);
  }
}
