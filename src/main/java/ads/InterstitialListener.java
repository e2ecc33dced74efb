/*
 * Handles the load results of InterstitialAdManager.loadAd. Failures are logged and reported. Only
 * the cached callback that carries the ad stores it in the manager and reports it as cached; the
 * loaded callback and the no-argument cached callback just log.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.dorlarex.wz.thinkevent.AdType;

import analytics.EventTracker;
import logging.Logger;

/**
 * 插屏广告加载回调类
 */
public final class InterstitialListener implements TTAdNative.FullScreenVideoAdListener {

    public InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    public final InterstitialAdManager manager;

    @Override
    public final void onError(int code, String msg) {
        Logger.log("InterstitialFull onError code = " + code + " msg = " + msg);
        //使用插屏广告代码id上报缓存失败事件
        EventTracker.trackCacheFailure("103333184", AdType.inter, msg, code);
    }

    @Override
    public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        Logger.log("InterstitialFull onFullScreenVideoLoaded");
    }

    @Override
    public final void onFullScreenVideoCached() {
        Logger.log("InterstitialFull onFullScreenVideoCached");
    }

    @Override
    public final void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Logger.log("InterstitialFull onFullScreenVideoCached");
        // The first cached video goes to ad; while ad is occupied, the new one replaces whatever
        // cachedAd held.
        if (manager.ad != null) {
            manager.cachedAd = ad;
        } else {
            manager.ad = ad;
        }
        //使用插屏广告代码id上报广告缓存事件
        EventTracker.trackAdEvent("dx_ad_cached", "103333184", AdType.inter);
    }
}
