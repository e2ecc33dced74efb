/*
 * Reacts to the user's interaction with a full-screen video ad shown from InterstitialAdManager.
 * On show it captures the eCPM into the manager, reports the show and the eCPM, and immediately
 * starts loading the next ad. On close it reports the close with the same eCPM and destroys the
 * shown ad's mediation resources.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.dorlarex.wz.thinkevent.AdType;

import analytics.EventTracker;
import logging.Logger;

/**
 * 插屏广告交互回调
 */
public final class InterstitialInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public InterstitialInteractionListener(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdClose() {
        Logger.log("InterstitialFull onAdClose");
        // The close report is skipped when no show has recorded an eCPM yet.
        if (manager.showEcpm != null) {
            //使用插屏广告代码id上报广告关闭事件
            EventTracker.trackAdDetail("dx_ad_close", "103333184", AdType.inter,
                    manager.showEcpm.getEcpm(), manager.showEcpm.getSdkName(),
                    manager.showEcpm.getSlotId(), manager.showEcpm.getRequestId(), "激励弹窗关闭-插半屏");
        }
        // Clearing ad after destroying it lets the next cached video go into ad rather than
        // cachedAd. If the mediation manager is null, ad is left as it is.
        if (manager.ad != null && manager.ad.getMediationManager() != null) {
            manager.ad.getMediationManager().destroy();
            manager.ad = null;
        }
    }

    @Override
    public final void onAdShow() {
        Logger.log("InterstitialFull onAdShow");
        MediationAdEcpmInfo showEcpm;
        // showEcpm falls back to an empty info object, so the reports below always read from a
        // non-null source.
        MediationBaseManager mediationManager = manager.ad.getMediationManager();
        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
            showEcpm = mediationManager.getShowEcpm();
        } else {
            showEcpm = new MediationAdEcpmInfo();
        }
        manager.showEcpm = showEcpm;
        //使用插屏广告代码id上报广告展示事件
        EventTracker.trackAdDetail("dx_ad_show", "103333184", AdType.inter,
                manager.showEcpm.getEcpm(), manager.showEcpm.getSdkName(),
                manager.showEcpm.getSlotId(), manager.showEcpm.getRequestId(), "激励弹窗关闭-插半屏");
        // reportEcpm runs before the next load is requested. That reload reuses the activity
        // captured when this listener was created.
        manager.viewModel.reportEcpm(manager.showEcpm.getSdkName(), "103333184",
                manager.showEcpm.getEcpm(), AdType.inter.value);
        //成功展示后，加载下一个广告
        manager.loadAd(activity);
    }

    @Override
    public final void onAdVideoBarClick() {
        Logger.log("InterstitialFull onAdVideoBarClick");
    }

    @Override
    public final void onSkippedVideo() {
        Logger.log("InterstitialFull onSkippedVideo");
    }

    @Override
    public final void onVideoComplete() {
        Logger.log("InterstitialFull onVideoComplete");
    }
}
