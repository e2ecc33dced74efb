/*
 * Mediation privacy settings returned by CustomController: personalized ads are not limited, and
 * programmatic recommendation is allowed.
 */
package ads;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class PrivacyConfig extends MediationPrivacyConfig {
    @Override
    public final boolean isLimitPersonalAds() {
        // 是否限制个性化广告
        return false;
    }

    @Override
    public final boolean isProgrammaticRecommend() {
        // 是否允许程序化推荐
        return true;
    }
}
