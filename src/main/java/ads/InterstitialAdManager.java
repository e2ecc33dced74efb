/*
 * Loads portrait full-screen video ads for one ad unit and holds the loaded ads along with the
 * eCPM of the one shown. loadAd replaces both listeners and sends the request.
 * InterstitialListener fills ad or cachedAd once a video is cached.
 * InterstitialInteractionListener records showEcpm, reports it, and calls loadAd again after each
 * show.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.dorlarex.wz.thinkevent.AdType;
import com.dorlarex.wz.ui.viewmodels.UserViewModel;

import analytics.EventTracker;

/**
 * 插屏广告管理类
 */
public final class InterstitialAdManager {

    public static InterstitialAdManager instance;

    public TTFullScreenVideoAd ad;
    /**
     * ad is filled first; a video cached while ad is still set goes to cachedAd instead.
     */
    public TTFullScreenVideoAd cachedAd;

    public MediationAdEcpmInfo showEcpm;
    public InterstitialListener listener;
    public InterstitialInteractionListener interactionListener;

    /**
     * viewModel must be set before an ad is shown, because the show callback calls reportEcpm on
     * it.
     */
    public UserViewModel viewModel;

    public final void loadAd(Activity activity) {
        AdSlot adSlot = new AdSlot.Builder()
                //广告代码位ID
                .setCodeId("103333184")
                //要求竖屏展示
                .setOrientation(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                //是否静音
                                .setMuted(true)
                                //配置广告声音大小
                                .setVolume(0.7f)
                                //设置接收竞价结果
                                .setBidNotify(true)
                                .build()).build();
        //创建TTAdNative对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        //插屏广告监听器
        listener = new InterstitialListener(this);
        //插屏广告交互监听器
        interactionListener = new InterstitialInteractionListener(this, activity);

        //使用插屏广告代码id上报广告请求事件
        EventTracker.trackAdEvent("dx_ad_request", "103333184", AdType.inter);
        //请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, listener);
    }
}
