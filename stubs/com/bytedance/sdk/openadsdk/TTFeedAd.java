// Stand-in for the ad SDK: express feed ad with a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public final class TTFeedAd {
    private final View view;
    private final float width, height;
    private final MediationNativeManager manager;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, AdSlot slot, MediationAdEcpmInfo ecpm) {
        view = TTAdManager.label(context, "Ad", 0xFF1565C0);
        width = slot.getExpressViewAcceptedWidth();
        height = slot.getExpressViewAcceptedHeight();
        manager = new MediationNativeManager(ecpm);
    }

    public View getAdView() { return view; }

    public void setExpressRenderListener(MediationExpressRenderListener l) { listener = l; }

    /**
     * Always succeeds and reports the show at once, while the SDK can fail to render and reports a
     * show on exposure.
     */
    public void render() {
        MediationExpressRenderListener l = listener;
        if (l != null) TTAdManager.post(() -> {
            l.onRenderSuccess(view, width, height, true);
            l.onAdShow();
        });
    }

    public MediationNativeManager getMediationManager() { return manager; }
}
