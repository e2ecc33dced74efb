/*
 * Requests up to three template feed ads for one ad unit and leaves them in a public list that
 * ExpressFeedListener fills. loadAd sets loading and replaces listener before the request goes
 * out. The listener later clears loading and appends the results, and callers take ads from ads
 * directly.
 */
package ads;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlarex.wz.thinkevent.AdType;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeConfig;

import analytics.EventTracker;

/**
 * 模板信息流广告管理类
 */
public final class ExpressFeedManager {
    @SuppressLint("StaticFieldLeak")
    public static ExpressFeedManager instance;

    public final void loadAd(FragmentActivity activity) {
        // Width in dp is 86.6% of the screen width in pixels divided by the initial scaled
        // density. For example, 1080 px at density 3.0 gives 1080 * 0.866 / 3 = 311.8 dp. The slot
        // receives 0 as the height.
        float expressViewWidth = AutoSizeConfig.getInstance().getScreenWidth() * 0.866f / AutoSizeConfig.getInstance().getInitScaledDensity();
        float expressViewHeight = AutoSizeConfig.getInstance().getScreenWidth() / AutoSizeConfig.getInstance().getInitScaledDensity();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("103334533") //广告代码位ID
                .setExpressViewAcceptedSize(expressViewWidth, 0) //期望模板广告view的size,单位dp
                .setAdCount(3)
                .build();

        //创建TTAdNative对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loading = true;
        listener = new ExpressFeedListener(this);
        //使用信息流广告代码id上报广告请求事件
        EventTracker.trackAdEvent("dx_ad_request", "103334533", AdType.nativeAd);
        //请求广告
        ttAdNative.loadFeedAd(adSlot, listener);
    }

    public ExpressFeedListener listener;
    public final ArrayList<TTFeedAd> ads = new ArrayList<>();
    public boolean loading;
}
