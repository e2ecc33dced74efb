// Stand-in for the ad SDK: ad request parameters (only those the stand-in reads are kept).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private String codeId;
    private float width, height;
    private int adCount;

    public String getCodeId() { return codeId; }

    public int getAdCount() { return adCount; }

    public float getExpressViewAcceptedWidth() { return width; }

    public float getExpressViewAcceptedHeight() { return height; }

    public static final class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String codeId) { s.codeId = codeId; return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { s.width = widthDp; s.height = heightDp; return this; }

        /**
         * Like setOrientation and setMediationAdSlot below, this drops its arguments, which the
         * SDK's slot keeps for the request.
         */
        public Builder setImageAcceptedSize(int widthPx, int heightPx) { return this; }

        public Builder setAdCount(int count) { s.adCount = count; return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setMediationAdSlot(MediationAdSlot slot) { return this; }

        public AdSlot build() { return s; }
    }
}
