// Stand-in for the ad SDK: what the app lets the SDK read.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * The real SDK class also has location and phone-state switches, such as isCanUseLocation, which
 * this stub leaves out.
 */
public abstract class TTCustomController {
    public String getAndroidId() { return null; }
    public String getDevOaid() { return null; }
    public String getMacAddress() { return null; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUsePermissionRecordAudio() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
}
