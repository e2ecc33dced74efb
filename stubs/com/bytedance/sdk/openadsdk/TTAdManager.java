// Stand-in for the ad SDK: fills every request with a placeholder ad once the SDK is started.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;

public final class TTAdManager {
    private static final int NOT_READY = 4000;
    private static final String NOT_READY_MSG = "SDK not started";
    private int requests;

    TTAdManager() {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            public void loadFeedAd(AdSlot slot, FeedAdListener l) {
                if (!TTAdSdk.isSdkReady()) { post(() -> l.onError(NOT_READY, NOT_READY_MSG)); return; }
                List<TTFeedAd> ads = new ArrayList<>();
                // Always fills at least one ad, even for a count of zero, with a fixed eCPM,
                // whereas the SDK can return fewer ads and reports the real price.
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTFeedAd(context, slot, ecpm(slot, "1250")));
                post(() -> l.onFeedAdLoad(ads));
            }

            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
                if (!TTAdSdk.isSdkReady()) { post(() -> l.onError(NOT_READY, NOT_READY_MSG)); return; }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(ecpm(slot, "3000"));
                post(() -> {
                    l.onFullScreenVideoAdLoad(ad);
                    l.onFullScreenVideoCached();
                    l.onFullScreenVideoCached(ad);
                });
            }

            // timeoutMs is ignored and loading never fails once started, unlike the SDK, which
            // reports a failure when the timeout passes.
            public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeoutMs) {
                if (!TTAdSdk.isSdkReady()) { post(() -> l.onSplashLoadFail(new CSJAdError(NOT_READY, NOT_READY_MSG))); return; }
                CSJSplashAd ad = new CSJSplashAd(context, ecpm(slot, "2000"));
                post(() -> {
                    l.onSplashLoadSuccess(ad);
                    l.onSplashRenderSuccess(ad);
                });
            }
        };
    }

    private MediationAdEcpmInfo ecpm(AdSlot slot, String value) {
        return new MediationAdEcpmInfo(value, "pangle", slot.getCodeId(), slot.getCodeId() + "-" + ++requests);
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    static TextView label(Context c, String word, int background) {
        TextView v = new TextView(c);
        v.setText(word);
        v.setTextColor(0xFFFFFFFF);
        v.setBackgroundColor(background);
        v.setGravity(Gravity.CENTER);
        v.setPadding(24, 24, 24, 24);
        return v;
    }

    // Full-size "Ad" label with a control (close/skip) in the top end corner.
    static FrameLayout page(Context c, int background, String controlWord, Runnable onControl) {
        FrameLayout page = new FrameLayout(c);
        TextView ad = label(c, "Ad", background);
        ad.setClickable(true);
        page.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView control = label(c, controlWord, 0xFF424242);
        control.setOnClickListener(v -> onControl.run());
        page.addView(control, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return page;
    }
}
