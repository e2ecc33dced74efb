/*
 * Requests a splash ad through TTAdSdk for one fixed code ID, with a fallback splash request
 * attached through the mediation slot. MainActivity keeps one manager in instance, sets viewModel,
 * and then calls loadAd with the container the ad goes into and a SplashCallback that shows or
 * hides that container. loadAd logs a request event under the same code ID before loading. It then
 * hands this manager, the container and the callback to SplashLoadListener, which gets the load
 * result.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.dorlarex.wz.thinkevent.AdType;
import com.dorlarex.wz.ui.viewmodels.UserViewModel;

import me.jessyan.autosize.AutoSizeConfig;

import analytics.EventTracker;

/**
 * 开屏广告管理类
 */
public final class SplashAdManager {

    /**
     * Assigned elsewhere; this class never creates itself.
     */
    public static SplashAdManager instance;

    /**
     * Like splashAd below, public and not written by this class itself; loadAd passes the whole
     * manager to SplashLoadListener.
     */
    public MediationAdEcpmInfo showEcpm;
    public String label = "splash";
    public CSJSplashAd splashAd;

    /**
     * Set by MainActivity on every onCreate, before loadAd.
     */
    public UserViewModel viewModel;

    /**
     * MainActivity's implementation makes the container visible in show and hides and empties it
     * in finish.
     */
    public interface SplashCallback {
        void show();

        void finish();
    }

    /**
     * Requests one splash ad for the fixed code ID, sized to the activity's screen.
     */
    public final void loadAd(Activity activity, FrameLayout container, SplashCallback callback) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A width of 0 or less falls back to AutoSizeConfig's screen width; the height is passed
        // on as it is.
        int width = metrics.widthPixels > 0 ? metrics.widthPixels : AutoSizeConfig.getInstance().getScreenWidth();
        AdSlot adSlot = new AdSlot.Builder()
                //广告代码位ID
                .setCodeId("103335104")
                //期望图片size,单位px
                .setImageAcceptedSize(width, metrics.heightPixels)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                //兜底开屏代码位
                                .setMediationSplashRequestInfo(new SplashRequestInfo())
                                .build()).build();
        //创建TTAdNative对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        //使用开屏广告代码id上报广告请求事件
        EventTracker.trackAdEvent("dx_ad_request", "103335104", AdType.splash);
        //请求广告,超时3500ms
        ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(this, container, callback), 3500);
    }
}
