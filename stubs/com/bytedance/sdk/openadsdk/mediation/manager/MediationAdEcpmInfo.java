// Stand-in for the ad SDK: eCPM details of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * The SDK class carries more details, such as getLevelTag and getReqBiddingType; this stub keeps
 * only four strings.
 */
public class MediationAdEcpmInfo {
    private final String ecpm, sdkName, slotId, requestId;

    public MediationAdEcpmInfo() { this(null, null, null, null); }

    public MediationAdEcpmInfo(String ecpm, String sdkName, String slotId, String requestId) {
        this.ecpm = ecpm;
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.requestId = requestId;
    }

    public String getEcpm() { return ecpm; }
    public String getSdkName() { return sdkName; }
    public String getSlotId() { return slotId; }
    public String getRequestId() { return requestId; }
}
