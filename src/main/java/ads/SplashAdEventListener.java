/*
 * Handles events of a displayed splash ad for SplashAdManager. On show it captures the eCPM into
 * the manager and reports it with the manager's label. On close it hands control back through the
 * callback, reports the close, and destroys the ad's mediation resources.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.dorlarex.wz.thinkevent.AdType;

import analytics.EventTracker;
import logging.Logger;

/**
 * 开屏广告展示回调
 */
public final class SplashAdEventListener implements CSJSplashAd.SplashAdListener {
    public final SplashAdManager manager;
    public final SplashAdManager.SplashCallback callback;

    public SplashAdEventListener(SplashAdManager manager, SplashAdManager.SplashCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd splashAd) {
        Logger.log("onSplashAdClick");
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
        Logger.log("onSplashAdClose");
        // finish() is called first, ahead of the close report and cleanup.
        callback.finish();
        if (manager.showEcpm != null) {
            EventTracker.trackAdDetail("dx_ad_close", "103335104", AdType.splash,
                    manager.showEcpm.getEcpm(), manager.showEcpm.getSdkName(),
                    manager.showEcpm.getSlotId(), manager.showEcpm.getRequestId(), manager.label);
        }
        // manager.splashAd is set by SplashLoadListener on render success. Its mediation resources
        // are destroyed here, but the field itself is not cleared.
        if (manager.splashAd != null) {
            if (manager.splashAd.getMediationManager() != null) {
                manager.splashAd.getMediationManager().destroy();
            }
        }
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd splashAd) {
        Logger.log("onSplashAdShow");
        MediationAdEcpmInfo showEcpm;
        MediationBaseManager mediationManager = splashAd.getMediationManager();
        // An empty MediationAdEcpmInfo is used when mediation data is missing, so manager.showEcpm
        // is never null after a show.
        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
            showEcpm = mediationManager.getShowEcpm();
        } else {
            showEcpm = new MediationAdEcpmInfo();
        }
        manager.showEcpm = showEcpm;
        EventTracker.trackAdDetail("dx_ad_show", "103335104", AdType.splash,
                manager.showEcpm.getEcpm(), manager.showEcpm.getSdkName(),
                manager.showEcpm.getSlotId(), manager.showEcpm.getRequestId(), manager.label);
        // The manager's viewModel must already be set, since reportEcpm is called on it directly.
        manager.viewModel.reportEcpm(manager.showEcpm.getSdkName(), "103335104",
                manager.showEcpm.getEcpm(), AdType.splash.value);
    }
}
