/*
 * Loads feed ads with App replaced by a plain Application and checks that the request finishes
 * with an empty cache.
 */
package com.dorlarex.wz

import ads.ExpressFeedManager
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.dorlarex.wz.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Without App, the ad SDK is never started. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsBeforeStartTest {
    @Test
    fun aRequestBeforeTheSdkStartsEndsInOnError() {
        // SpUtils reads preferences through App.sContext, so it is set here before anything
        // touches them.
        App.sContext = RuntimeEnvironment.getApplication()
        val manager = ExpressFeedManager()
        manager.loadAd(Robolectric.buildActivity(FragmentActivity::class.java).create().get())
        waitUntil { !manager.loading }
        assertEquals(0, manager.ads.size)
        // getFloat defaults to 0, so reading 10.0 shows a value was stored under sp_last_feed_ecpm
        // during the run.
        assertEquals(10.0f, SpUtils.getFloat("sp_last_feed_ecpm"), 0f)
    }
}
