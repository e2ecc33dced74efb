// Stand-in for the ad SDK: mediation manager of a feed ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    public MediationNativeManager(MediationAdEcpmInfo showEcpm) { super(showEcpm); }

    /**
     * Fixed true; the SDK reports the actual rendering.
     */
    public boolean isExpress() { return true; }
}
