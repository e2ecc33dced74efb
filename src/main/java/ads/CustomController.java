/*
 * Supplies the ad SDK's privacy controller. It answers which device identifiers and permissions
 * the SDK may use, and it hands out the mediation privacy settings from PrivacyConfig.
 */
package ads;

import android.provider.Settings;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.dorlarex.wz.App;
import com.dorlarex.wz.utils.DeviceInfo;

public final class CustomController extends TTCustomController {
    @Override
    public final String getAndroidId() {
        // Reads the Android ID through the content resolver of the static App context, so
        // App.sContext must be set before the SDK asks for it.
        return Settings.System.getString(App.sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public final String getDevOaid() {
        return DeviceInfo.oaid;
    }

    @Override
    public final String getMacAddress() {
        return super.getMacAddress();
    }

    @Override
    public final IMediationPrivacyConfig getMediationPrivacyConfig() {
        return new PrivacyConfig();//隐私协议个性化控制
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    @Override
    public final boolean isCanUseWifiState() {
        // Of the permission checks overridden here, only Wi-Fi state is denied; audio recording,
        // external writes and the Android ID are allowed.
        return false;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return true;
    }
}
