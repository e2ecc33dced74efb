// Stand-in for the ad SDK: per-ad mediation manager.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) { this.showEcpm = showEcpm; }

    public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }
    /**
     * Does nothing here, unlike the SDK.
     */
    public void destroy() {}
}
