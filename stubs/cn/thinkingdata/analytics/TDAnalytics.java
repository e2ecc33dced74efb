// Stand-in for the ThinkingData analytics SDK: events wait in memory until flush, which writes
// each one to the Android log instead of sending it to an analytics server.
package cn.thinkingdata.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class TDAnalytics {
    private static final List<String> queue = new ArrayList<>();
    private static boolean initialized;

    private TDAnalytics() {
    }

    /**
     * Ignores the context, app ID and server URL, which the library's init uses to configure
     * sending.
     */
    public static synchronized void init(Context context, String appId, String serverUrl) {
        initialized = true;
    }

    public static void track(String event) {
        track(event, null);
    }

    public static synchronized void track(String event, JSONObject properties) {
        if (initialized) {
            queue.add(properties == null ? event : event + " " + properties);
        }
    }

    public static synchronized void flush() {
        for (String event : queue) {
            Log.i("TDAnalytics", event);
        }
        queue.clear();
    }
}
