// Stand-in for the ad SDK: init/start bookkeeping only, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean initialized, started;

    private TTAdSdk() {}

    /**
     * Only marks init done and reads the controller, discarding its answers, where the SDK sets
     * itself up.
     */
    public static void init(Context context, TTAdConfig config) {
        initialized = true;
        TTCustomController c = config.customController;
        if (c != null) {
            c.getAndroidId();
            c.getDevOaid();
            c.getMediationPrivacyConfig();
        }
    }

    public static void start(Callback callback) {
        started = initialized;
        TTAdManager.post(() -> {
            if (started) callback.success();
            else callback.fail(4000, "init was not called");
        });
    }

    public static boolean isSdkReady() { return started; }

    public static TTAdManager getAdManager() { return MANAGER; }
}
