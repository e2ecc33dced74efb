// Written by hand where Gradle's view binding would generate it, for fragment_chat.xml.
package com.dorlarex.wz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taojindiandianlai.game.R;

/**
 * Binds fragment_chat, whose root must be a LinearLayout, and exposes its tvMessageKey text view,
 * which ChatFragment fills.
 */
public final class FragmentChatBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvMessageKey;

  private FragmentChatBinding(View rootView) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    tvMessageKey = rootView.findViewById(R.id.tvMessageKey);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the root takes its layout params from parent,
   * then adds it to parent only when attachToParent is true.
   */
  public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChatBinding bind(View rootView) {
    return new FragmentChatBinding(rootView);
  }
}
