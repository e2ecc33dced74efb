/*
 * Lazily created shared renderer for feed ads. renderAd attaches a FeedRenderListener that places
 * the ad into a container, then starts rendering. That listener writes the shown ad's eCPM back
 * into showEcpm and reports it through viewModel.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.dorlarex.wz.ui.viewmodels.UserViewModel;

/**
 * 信息流广告管理类
 */
public final class NativeAdManager {

    @SuppressLint("StaticFieldLeak")
    public static NativeAdManager instance;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public MediationAdEcpmInfo showEcpm;
    public UserViewModel viewModel;

    public final void renderAd(Activity activity, FrameLayout topContainer, TTFeedAd ad, int type) {
        // A null activity, container or ad, or an ad without a mediation manager, ends the call
        // with nothing rendered.
        if (activity == null || topContainer == null || ad == null) {
            return;
        }

        MediationNativeManager mediationManager = ad.getMediationManager();
        if (mediationManager == null) {
            return;
        }
        // 仅渲染模板广告
        if (mediationManager.isExpress()) {
            ad.setExpressRenderListener(new FeedRenderListener(this, ad, type, topContainer));
            ad.render();
        }
    }
}
