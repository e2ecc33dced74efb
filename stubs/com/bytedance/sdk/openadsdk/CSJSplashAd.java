// Stand-in for the ad SDK: splash ad with a placeholder view and a "Skip" control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationBaseManager manager;
    private final View view;
    private SplashAdListener listener;
    private boolean shown, closed;

    CSJSplashAd(Context context, MediationAdEcpmInfo ecpm) {
        manager = new MediationBaseManager(ecpm);
        // Closes only through Skip, while the SDK's splash also closes itself when its countdown
        // ends; onSplashAdClick is never fired here.
        view = TTAdManager.page(context, 0xFFBF360C, "Skip", () -> {
            SplashAdListener l = listener;
            if (l == null || closed) return;
            closed = true;
            TTAdManager.post(() -> l.onSplashAdClose(this, 1));
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                SplashAdListener l = listener;
                if (l == null || shown) return;
                shown = true;
                TTAdManager.post(() -> l.onSplashAdShow(CSJSplashAd.this));
            }

            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public View getSplashView() { return view; }

    public void setSplashAdListener(SplashAdListener l) { listener = l; }

    public MediationBaseManager getMediationManager() { return manager; }
}
