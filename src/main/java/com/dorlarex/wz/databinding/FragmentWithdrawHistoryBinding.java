// Written by hand where Gradle's view binding would generate it, for fragment_withdraw_history.xml.
package com.dorlarex.wz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taojindiandianlai.game.R;

/**
 * Binds fragment_withdraw_history: a LinearLayout root and the tvWithdrawals text view, looked up
 * once when the binding is made.
 */
public final class FragmentWithdrawHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvWithdrawals;

  private FragmentWithdrawHistoryBinding(View rootView) {
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    tvWithdrawals = rootView.findViewById(R.id.tvWithdrawals);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params during inflation; attaching happens only through the
   * explicit addView when attachToParent is true.
   */
  public static FragmentWithdrawHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For a view already inflated elsewhere; no inflation happens here.
   */
  public static FragmentWithdrawHistoryBinding bind(View rootView) {
    return new FragmentWithdrawHistoryBinding(rootView);
  }
}
