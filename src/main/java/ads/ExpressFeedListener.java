/*
 * Receives the result of a feed ad request started by ExpressFeedManager.loadAd and writes it back
 * into that manager. It clears the manager's loading flag on either outcome, appends any returned
 * ads to the manager's list, and reports cache success or failure to analytics.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.dorlarex.wz.thinkevent.AdType;
import com.dorlarex.wz.utils.SpUtils;

import java.util.List;

import analytics.EventTracker;
import logging.Logger;

/**
 * 模板信息流广告加载回调类
 */
public final class ExpressFeedListener implements TTAdNative.FeedAdListener {
    public final ExpressFeedManager manager;

    public ExpressFeedListener(ExpressFeedManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(int code, String msg) {
        manager.loading = false;
        // A failed load resets the stored last feed eCPM to 10.0, the same value the
        // render-failure path writes.
        SpUtils.putFloat("sp_last_feed_ecpm", 10.0f);
        Logger.log("feed load fail, errCode: "+code+", errMsg: "+msg);
        EventTracker.trackCacheFailure("103334533",AdType.nativeAd,msg,code);
    }

    @Override
    public final void onFeedAdLoad(List<TTFeedAd> list) {
        manager.loading = false;
        if(list!=null&&list.size()>0){
            Logger.log("feed load success");
            EventTracker.trackAdEvent("dx_ad_cached","103334533",AdType.nativeAd);
            manager.ads.addAll(list);
        }else{
            Logger.log("feed load success, but list is null");
        }
    }
}
