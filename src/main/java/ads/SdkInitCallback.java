/*
 * Logs the outcome of ad SDK initialization: the error code and message on failure, or whether the
 * SDK reports itself ready on success.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkInitCallback implements TTAdSdk.Callback {

    @Override
    public final void fail(int code, String msg) {
        Log.i("android-wz", "fail:  code = " + code + " msg = " + msg);
    }

    @Override
    public final void success() {
        Log.i("android-wz", "success: " + TTAdSdk.isSdkReady());
    }
}
