/*
 * Keeps a queue of template feed ads for one ad unit and refills it on demand. getFeedAd hands out
 * the oldest cached ad. loadFeed sets loading, binds a new FeedListener to this manager and
 * requests three ads. The listener later clears loading and appends the results to ads.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlarex.wz.thinkevent.AdType;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeConfig;

import analytics.EventTracker;

/**
 * 信息流广告缓存管理类
 */
public final class FeedAdManager {
    @SuppressLint("StaticFieldLeak")
    public static FeedAdManager instance;

    public FeedListener listener;

    // 取出一个缓存的广告，缓存将用尽或为空时加载新广告
    public final TTFeedAd getFeedAd(Activity activity) {
        if (ads.size() > 0) {
            // When the last cached ad is taken, a refill request starts before it is returned, so
            // the next call may find ads ready. With 3 cached, the refill fires on the third call.
            if(ads.size()==1){
                loadFeed(activity);
            }
            return ads.remove(0);
        } else {
            // With an empty queue the caller gets null, and a request is sent only if none is
            // already in flight.
            if (!loading) {
                loadFeed(activity);
            }
            return null;
        }
    }

    public final void loadFeed(Activity activity) {
        Log.d("loadFeedAd", "loadFeedAd: width=" + AutoSizeConfig.getInstance().getScreenWidth() * 0.694f / AutoSizeConfig.getInstance().getInitScaledDensity() + "\theight=" + AutoSizeConfig.getInstance().getScreenWidth() * 0.471f / AutoSizeConfig.getInstance().getInitScaledDensity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("103333778") //广告代码位ID
                .setExpressViewAcceptedSize(270, 0) //期望模板广告view的size,单位dp
                .setAdCount(3)
                .build();
        //创建TTAdNative对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        loading = true;
        listener = new FeedListener(this);
        //使用信息流广告代码id上报广告请求事件
        EventTracker.trackAdEvent("dx_ad_request", "103333778", AdType.nativeAd);
        //请求广告
        ttAdNative.loadFeedAd(adSlot, listener);
    }

    public final ArrayList<TTFeedAd> ads = new ArrayList<>();

    public boolean loading;
}
