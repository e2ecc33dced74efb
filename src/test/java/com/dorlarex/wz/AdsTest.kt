/*
 * Drives the ad flows through MainActivity against the test backend and checks them three ways:
 * reports the server received, matched by codeLoc, lines in the analytics log, and views shown or
 * removed. The feed and interstitial managers keep static instances, so setUp clears them before
 * each test to keep one test's cache out of the next.
 */
package com.dorlarex.wz

import ads.ExpressFeedManager
import ads.FeedAdManager
import ads.FeedRenderListener
import ads.InterstitialAdManager
import ads.InterstitialInteractionListener
import ads.NativeAdManager
import ads.SplashAdEventListener
import ads.SplashAdManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.dorlarex.wz.ui.activity.MainActivity
import com.dorlarex.wz.ui.viewmodels.UserViewModel
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.dorlarex.wz.utils.SpUtils
import com.taojindiandianlai.game.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startBackend()
        ExpressFeedManager.instance = null
        InterstitialAdManager.instance = null
    }

    @After
    fun tearDown() = server.stop()

    /**
     * True once any report the server has received carries this code ID in its codeLoc field.
     */
    private fun reported(codeId: String) = server.reports().any { it["codeLoc"]?.asString == codeId }

    @Test
    fun splashShowsReportsAndClosesWithItsSkipControl() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.findViewById<View>(R.id.splashContainer)
        // Waits for a visible container and a server report for the splash code, then expects a
        // matching dx_ad_show line; the prefix match needs codeId to be the first property.
        waitUntil { splash.visibility == View.VISIBLE && reported("103335104") }
        assertTrue(analytics().any { it.startsWith("dx_ad_show {\"codeId\":\"103335104\"") })
        viewWithText(splash, "Skip")!!.performClick()
        waitUntil { splash.visibility == View.GONE }
        // Closing must leave dx_ad_close as the very latest analytics line, not just somewhere in
        // the log.
        assertTrue(analytics().last().startsWith("dx_ad_close {\"codeId\":\"103335104\""))
    }

    @Test
    fun homeRequestsFeedAdsThenRendersOneOnTheNextResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Starting MainActivity alone fills the feed cache with three ads before any is shown.
        waitUntil { ExpressFeedManager.instance!!.ads.size == 3 }
        assertTrue(analytics().any { it.startsWith("dx_ad_cached {\"codeId\":\"103334533\"") })
        // The pause and resume make home take one cached ad: three cached, one rendered into
        // flContent, two left, and the stored feed eCPM becomes 12.5.
        controller.pause().resume()
        val content = controller.get().findViewById<ViewGroup>(R.id.flContent)
        waitUntil { content.childCount == 1 && reported("103334533") }
        assertEquals(2, ExpressFeedManager.instance!!.ads.size)
        assertEquals(12.5f, SpUtils.getFloat("sp_last_feed_ecpm"), 0f)
    }

    @Test
    fun theThirdBackLoadsAnInterstitialAndTheNextThirdShowsIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val counter = ViewModelProvider(activity)[UserViewModel::class.java].backPressCounter
        fun threeBacks() = repeat(3) {
            navController(activity).navigate(R.id.action_homeFragment_to_settingsFragment)
            // Waiting for btnContactUs makes sure the settings screen is built before each back
            // press.
            waitUntil { activity.findViewById<View>(R.id.btnContactUs) != null }
            activity.onBackPressed()
            waitUntil { navController(activity).currentDestination!!.id == R.id.homeFragment }
        }
        threeBacks()
        // After three backs the counter is at 0 and an interstitial is loaded, yet no Close
        // control exists, so loading alone does not show it.
        waitUntil { counter.value == 0 && InterstitialAdManager.instance?.ad != null }
        assertNull(viewWithText(activity.window.decorView, "Close"))
        threeBacks()
        // The next three backs show the loaded ad, which sends its report and adds a Close
        // control.
        waitUntil { reported("103333184") }
        viewWithText(activity.window.decorView, "Close")!!.performClick()
        waitUntil { analytics().last().startsWith("dx_ad_close {\"codeId\":\"103333184\"") }
    }

    @Test
    fun feedAdManagerHandsOutCachedAdsAndRefills() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = FeedAdManager()
        // The first request finds the cache empty and returns null, but starts filling it to
        // three.
        assertNull(manager.getFeedAd(activity))
        waitUntil { manager.ads.size == 3 }
        val first = manager.ads[0]
        // Ads are handed out from the front: this call returns what was ads[0], and after three
        // takes the cache refills to three.
        assertEquals(first, manager.getFeedAd(activity))
        manager.getFeedAd(activity)
        manager.getFeedAd(activity)
        waitUntil { manager.ads.size == 3 }
    }

    @Test
    fun adsShownBeforeTheirEcpmIsKnownStillReportTheShow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[UserViewModel::class.java]
        // An ad whose mediation manager has no show eCPM yet.
        fun <T> noEcpm(type: Class<T>, vararg args: Any?): T =
            type.cast(type.declaredConstructors.single().apply { isAccessible = true }.newInstance(*args, null))
        fun shows(codeId: String) = analytics().count { it.startsWith("dx_ad_show {\"codeId\":\"$codeId\"") }
        // Counts matching show lines before and after the block and expects exactly one more.
        fun assertShown(codeId: String, show: () -> Unit) = shows(codeId).let { show(); assertEquals(it + 1, shows(codeId)) }
        val feed = NativeAdManager.getInstance().apply { viewModel = model }
        assertShown("103334533") {
            // Each listener's manager uses the same UserViewModel, and its show callback must
            // still log one dx_ad_show for its code ID.
            FeedRenderListener(feed, noEcpm(TTFeedAd::class.java, activity, AdSlot.Builder().build()), 2, FrameLayout(activity)).onAdShow()
        }
        val inter = InterstitialAdManager().apply { viewModel = model; ad = noEcpm(TTFullScreenVideoAd::class.java) }
        assertShown("103333184") { InterstitialInteractionListener(inter, activity).onAdShow() }
        val splash = SplashAdManager().apply { viewModel = model }
        assertShown("103335104") { SplashAdEventListener(splash, null).onSplashAdShow(noEcpm(CSJSplashAd::class.java, activity)) }
    }
}
