// Stand-in for the ad SDK: init configuration.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    TTCustomController customController;

    public static final class Builder {
        private final TTAdConfig c = new TTAdConfig();

        /**
         * Dropped here; the SDK initializes with it.
         */
        public Builder appId(String appId) { return this; }

        public Builder customController(TTCustomController controller) { c.customController = controller; return this; }

        public TTAdConfig build() { return c; }
    }
}
