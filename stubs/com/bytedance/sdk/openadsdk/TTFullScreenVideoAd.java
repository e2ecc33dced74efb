// Stand-in for the ad SDK: full-screen ad shown as a placeholder over the activity content.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(MediationAdEcpmInfo ecpm) { manager = new MediationBaseManager(ecpm); }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { listener = l; }

    /**
     * Overlays the activity's content view instead of opening the SDK's own activity, and never
     * calls onVideoComplete, onSkippedVideo or onAdVideoBarClick.
     */
    public void showFullScreenVideoAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] page = new View[1];
        page[0] = TTAdManager.page(activity, 0xFF2E7D32, "Close", () -> {
            if (page[0].getParent() == null) return;
            content.removeView(page[0]);
            FullScreenVideoAdInteractionListener l = listener;
            if (l != null) TTAdManager.post(l::onAdClose);
        });
        content.addView(page[0], -1, -1);
        FullScreenVideoAdInteractionListener l = listener;
        if (l != null) TTAdManager.post(l::onAdShow);
    }

    public MediationBaseManager getMediationManager() { return manager; }
}
