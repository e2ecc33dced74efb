// Written by hand where Gradle's view binding would generate it, for fragment_home.xml.
package com.dorlarex.wz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taojindiandianlai.game.R;

/**
 * Binds fragment_home, a ScrollView, to typed fields for the user header, the wallet, four
 * notification rows and the flContent frame; each view is found once, in the constructor, and kept
 * for the binding's life.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final ScrollView rootView;
  /**
   * User header: the logged-in layout with profile image, name, id text and the settings button.
   */
  public final LinearLayout loginInLayout;
  public final ImageView ivUserProfile;
  public final TextView tvUserName;
  public final TextView tvUserId;
  public final Button btnGoSettings;
  /**
   * Wallet: wallet label, balance, currency and the withdrawal button.
   */
  public final TextView tvWallet;
  public final TextView tvBalance;
  public final TextView tvCurrency;
  public final Button btnGoWithdrawal;
  /**
   * Four rows follow, each a LinearLayout with an ImageView ball and a notification TextView:
   * newUserGroup, sameCityLayout, fastFingerLayout and luckyLayout, each with one or two more text
   * views of its own.
   */
  public final LinearLayout newUserGroup;
  public final ImageView newPersonBall;
  public final TextView newPersonNotification;
  public final TextView redPackAssistant;
  public final LinearLayout sameCityLayout;
  public final ImageView sameCityBall;
  public final TextView sameCityNotification;
  public final TextView tvSameCity;
  public final TextView collarRedPack;
  public final LinearLayout fastFingerLayout;
  public final ImageView fastFingerBall;
  public final TextView fastFingerNotification;
  public final TextView speedRedPackTips;
  public final LinearLayout luckyLayout;
  public final ImageView luckyBall;
  public final TextView luckyNotification;
  public final TextView luckyRedPackTips;
  /**
   * A FrameLayout container; nothing in this binding fills it.
   */
  public final FrameLayout flContent;

  private FragmentHomeBinding(View rootView) {
    // The cast throws ClassCastException unless fragment_home's root is a ScrollView, so changing
    // the layout's root means changing this field's type too.
    this.rootView = (ScrollView) rootView;
    loginInLayout = rootView.findViewById(R.id.loginInLayout);
    ivUserProfile = rootView.findViewById(R.id.ivUserProfile);
    tvUserName = rootView.findViewById(R.id.tvUserName);
    tvUserId = rootView.findViewById(R.id.tvUserId);
    btnGoSettings = rootView.findViewById(R.id.btnGoSettings);
    tvWallet = rootView.findViewById(R.id.tvWallet);
    tvBalance = rootView.findViewById(R.id.tvBalance);
    tvCurrency = rootView.findViewById(R.id.tvCurrency);
    btnGoWithdrawal = rootView.findViewById(R.id.btnGoWithdrawal);
    newUserGroup = rootView.findViewById(R.id.newUserGroup);
    newPersonBall = rootView.findViewById(R.id.newPersonBall);
    newPersonNotification = rootView.findViewById(R.id.newPersonNotification);
    redPackAssistant = rootView.findViewById(R.id.redPackAssistant);
    sameCityLayout = rootView.findViewById(R.id.sameCityLayout);
    sameCityBall = rootView.findViewById(R.id.sameCityBall);
    sameCityNotification = rootView.findViewById(R.id.sameCityNotification);
    tvSameCity = rootView.findViewById(R.id.tvSameCity);
    collarRedPack = rootView.findViewById(R.id.collarRedPack);
    fastFingerLayout = rootView.findViewById(R.id.fastFingerLayout);
    fastFingerBall = rootView.findViewById(R.id.fastFingerBall);
    fastFingerNotification = rootView.findViewById(R.id.fastFingerNotification);
    speedRedPackTips = rootView.findViewById(R.id.speedRedPackTips);
    luckyLayout = rootView.findViewById(R.id.luckyLayout);
    luckyBall = rootView.findViewById(R.id.luckyBall);
    luckyNotification = rootView.findViewById(R.id.luckyNotification);
    luckyRedPackTips = rootView.findViewById(R.id.luckyRedPackTips);
    flContent = rootView.findViewById(R.id.flContent);
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent so the root gets its layout params from it, but attaches it only on
   * request, by hand.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a view already inflated from fragment_home; all the lookups happen in the constructor.
   */
  public static FragmentHomeBinding bind(View rootView) {
    return new FragmentHomeBinding(rootView);
  }
}
