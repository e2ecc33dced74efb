/*
 * Fixed splash request info carrying the splash ad unit ID used by the splash listeners.
 */
package ads;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public final class SplashRequestInfo extends MediationSplashRequestInfo {

    public SplashRequestInfo() {
        super("pangle", "103335104", "YOUR_APP_ID", "");
    }
}
