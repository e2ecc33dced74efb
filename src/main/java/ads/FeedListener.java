/*
 * Handles the result of FeedAdManager.loadFeed. Both callbacks clear the manager's loading flag. A
 * non-empty result is appended to the manager's ads queue and reported as cached, and a failure is
 * reported with its code and message.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlarex.wz.thinkevent.AdType;
import com.dorlarex.wz.utils.SpUtils;

import java.util.List;

import analytics.EventTracker;
import logging.Logger;

public final class FeedListener implements TTAdNative.FeedAdListener{
    public final FeedAdManager manager;

    public FeedListener(FeedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(int code, String msg) {
        manager.loading = false;
        // A failed load resets the stored last feed eCPM to 10.0.
        SpUtils.putFloat("sp_last_feed_ecpm", 10.0f);
        Logger.log("feed load fail, errCode: " + code + ", errMsg: " + msg);
        //使用信息流广告代码id上报缓存失败事件
        EventTracker.trackCacheFailure("103333778", AdType.nativeAd, msg, code);
    }

    @Override
    public final void onFeedAdLoad(List<TTFeedAd> list) {
        manager.loading = false;
        if (list != null && list.size() > 0) {
            Logger.log("feed load success");
            //使用信息流广告代码id上报广告缓存事件
            EventTracker.trackAdEvent("dx_ad_cached", "103333778", AdType.nativeAd);
            // A null or empty list leaves the queue unchanged.
            manager.ads.addAll(list);
        } else {
            Logger.log("feed load success, but list is null");
        }
    }
}
