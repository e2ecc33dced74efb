/*
 * Sets up the process: keeps the application context, starts activity tracking, initialises
 * analytics and sends the events queued before it, then configures and starts the ad SDK.
 */
package com.dorlarex.wz

import ads.CustomController
import ads.SdkInitCallback
import activity.ActivityTracker
import analytics.EventTracker
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import cn.thinkingdata.analytics.TDAnalytics
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        sContext = this
        registerActivityLifecycleCallbacks(ActivityTracker())

        TDAnalytics.init(this, TD_APP_ID, TD_SERVER_URL)
        // Marked ready only after TDAnalytics.init and before the drain, so the queued events
        // reach track with analytics already set up.
        EventTracker.ready = true
        // Events tracked before analytics was ready go out now, in the order they came.
        while (EventTracker.pendingEvents.isNotEmpty()) {
            val (event, properties) = EventTracker.pendingEvents.removeFirst()
            EventTracker.track(event, properties)
        }

        // init takes the app id and a CustomController; start follows it, with SdkInitCallback.
        TTAdSdk.init(this, TTAdConfig.Builder().appId(AD_APP_ID).customController(CustomController()).build())
        TTAdSdk.start(SdkInitCallback())
    }

    companion object {
        private const val TD_APP_ID = "wz"
        private const val TD_SERVER_URL = ""
        private const val AD_APP_ID = "wz"

        /**
         * Holds the Application itself, which lives as long as the process, so this static
         * reference keeps no activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var sContext: Context? = null
    }
}
