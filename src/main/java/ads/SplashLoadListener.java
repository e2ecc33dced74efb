/*
 * Drives splash ad loading for SplashAdManager. A load or render failure ends the splash through
 * callback.finish(), and a load success calls callback.show(). Render success stores the ad in the
 * manager, registers a SplashAdEventListener and places the splash view in the container; from
 * then on that listener handles show and close.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorlarex.wz.thinkevent.AdType;

import analytics.EventTracker;
import logging.Logger;

/**
 * 开屏广告加载回调
 */
public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final SplashAdManager manager;
    public final ViewGroup container;
    public final SplashAdManager.SplashCallback callback;

    public SplashLoadListener(SplashAdManager manager, FrameLayout container, SplashAdManager.SplashCallback callback) {
        this.manager = manager;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void onSplashLoadFail(CSJAdError csjAdError) {
        Logger.log("onSplashLoadFail" + csjAdError.getMsg() + " code = " + csjAdError.getCode());
        // callback may be null; in that case a failure is only logged and reported.
        if (callback != null) {
            callback.finish();
        }
        //使用开屏广告代码id上报缓存失败事件
        EventTracker.trackCacheFailure("103335104", AdType.splash, csjAdError.getMsg(), csjAdError.getCode());
    }

    @Override
    public final void onSplashLoadSuccess(final CSJSplashAd splashAd) {
        Logger.log("onSplashLoadSuccess");
        // show() runs here, while the splash view is added to the container only in
        // onSplashRenderSuccess.
        if (callback != null) {
            callback.show();
        }
        //使用开屏广告代码id上报广告缓存事件
        EventTracker.trackAdEvent("dx_ad_cached", "103335104", AdType.splash);
    }

    @Override
    public final void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
        Logger.log("onSplashRenderFail" + csjAdError.getMsg());
        if (callback != null) {
            callback.finish();
        }
    }

    @Override
    public final void onSplashRenderSuccess(CSJSplashAd splashAd) {
        Logger.log("onSplashRenderSuccess");

        // The ad is stored before the container check, so manager.splashAd is set even without a
        // container. In that case no event listener is registered and the view is not shown.
        manager.splashAd = splashAd;
        if (container != null) {
            //把SplashView添加到ViewGroup中
            //注册开屏广告交互回调
            // Registered before the view is attached so the first show callback is not missed.
            splashAd.setSplashAdListener(new SplashAdEventListener(manager, callback));
            View splashView = splashAd.getSplashView();
            // The splash view is detached from any earlier parent and the container is emptied,
            // because a view can have only one parent and the container should hold only this ad.
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }
            container.removeAllViews();
            container.addView(splashView);
        }
    }
}
