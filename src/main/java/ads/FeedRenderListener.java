/*
 * Receives render and show events for one template feed ad drawn by NativeAdManager.renderAd. On
 * render success it moves the ad's view into the given container and makes it visible. On show it
 * records the eCPM in the shared NativeAdManager, reports it to analytics and the view model, and
 * stores it as the last feed eCPM. A render failure resets that stored value.
 */
package ads;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.dorlarex.wz.thinkevent.AdType;
import com.dorlarex.wz.utils.SpUtils;

import analytics.EventTracker;
import logging.Logger;

/**
 * 信息流广告回调
 */
public final class FeedRenderListener implements MediationExpressRenderListener {
    public final NativeAdManager manager;
    public final ViewGroup container;
    /**
     * type picks which ad unit the show is reported under: 1 means the FeedAdManager unit, and any
     * other value means the ExpressFeedManager unit.
     */
    public final int type;
    public final TTFeedAd ad;

    public FeedRenderListener(NativeAdManager manager, TTFeedAd ad, int type, FrameLayout container) {
        this.manager = manager;
        this.ad = ad;
        this.type = type;
        this.container = container;
    }

    @Override
    public final void onAdClick() {
        Logger.log("feed express click");
    }

    @Override
    public final void onAdShow() {
        Logger.log("feed express show");
        MediationAdEcpmInfo showEcpm;
        MediationBaseManager mediationManager = ad.getMediationManager();
        // Falls back to an empty MediationAdEcpmInfo when the mediation manager or its show eCPM
        // is missing, so manager.showEcpm is never null after this.
        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
            showEcpm = mediationManager.getShowEcpm();
        } else {
            showEcpm = new MediationAdEcpmInfo();
        }
        manager.showEcpm = showEcpm;
        String codeId;
        if (type == 1) {
            codeId = "103333778";
        } else {
            codeId = "103334533";
        }
        EventTracker.trackAdDetail("dx_ad_show", codeId, AdType.nativeAd,
                manager.showEcpm.getEcpm(), manager.showEcpm.getSdkName(),
                manager.showEcpm.getSlotId(), manager.showEcpm.getRequestId(), "");
        manager.viewModel.reportEcpm(manager.showEcpm.getSdkName(),
                codeId, manager.showEcpm.getEcpm(), AdType.nativeAd.value);

        MediationBaseManager mediationManager1 = ad.getMediationManager();
        if (mediationManager1 != null) {
            MediationAdEcpmInfo showEcpm1 = mediationManager1.getShowEcpm();
            if (showEcpm1 != null) {
                // The stored value is the reported eCPM divided by 100, so "1250" is saved as
                // 12.5. An empty or null eCPM leaves the previous stored value in place.
                String ecpm = showEcpm1.getEcpm();
                if (!TextUtils.isEmpty(ecpm)) {
                    SpUtils.putFloat("sp_last_feed_ecpm", Float.parseFloat(ecpm) / 100f);
                }
            }
        }
    }

    //渲染失败，重置上次信息流ecpm
    @Override
    public final void onRenderFail(View view, String msg, int code) {
        SpUtils.putFloat("sp_last_feed_ecpm", 10.0f);
        Logger.log("feed express render fail, errCode: " + code + ", errMsg: " + msg);
    }

    //render success后将view添加进布局
    @Override
    public final void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        Logger.log("feed express render success");

        // The view added is ad.getAdView(), not the view passed to this callback. It is first
        // detached from any old parent because a View can have only one parent.
        View feedView = ad.getAdView();
        feedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //从原父布局中移除feedView
        ViewParent parent = feedView.getParent();
        if(parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(feedView);
        }

        // Clearing the container first means it holds only this ad.
        container.removeAllViews();
        container.addView(feedView);
        container.setVisibility(View.VISIBLE);
    }
}
