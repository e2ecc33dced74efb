/*
 * Starts MainActivity twice against the test backend: the first run only waits until the keyword
 * config is stored and is then torn down, the second waits for the user ID and prints every
 * visible text under navHost. skipSplash prints the splash texts and dismisses the splash each
 * time.
 */
package com.dorlarex.wz

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlarex.wz.ui.activity.MainActivity
import com.dorlarex.wz.utils.KeywordUtils
import com.taojindiandianlai.game.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: the backend stand-in, then App and MainActivity under Robolectric; prints what
 * the home screen shows. Run it with `mvn -q test -Dtest=AppLauncher` (the test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val server = startBackend()
        // The first start stores the keyword config; home shows it from the next start on.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        skipSplash(first.get())
        // A non-empty purse keyword is taken as the sign that the keyword config has been stored.
        waitUntil { KeywordUtils.keywordFor(KeywordUtils.Keyword.PURSE_KEY_WORD.key).isNotEmpty() }
        first.pause().stop().destroy()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        skipSplash(activity)
        waitUntil { activity.findViewById<TextView>(R.id.tvUserId).text.isNotEmpty() }
        println("home screen:")
        texts(activity.findViewById(R.id.navHost)).forEach { println("  $it") }
        server.stop()
    }

    private fun skipSplash(activity: MainActivity) {
        val splash = activity.findViewById<View>(R.id.splashContainer)
        // Waits for a visible container that already holds a Skip control, so the click below
        // finds it.
        waitUntil { splash.visibility == View.VISIBLE && viewWithText(splash, "Skip") != null }
        println("splash ad: ${texts(splash)}")
        viewWithText(splash, "Skip")!!.performClick()
        waitUntil { splash.visibility == View.GONE }
    }

    /**
     * Depth-first: a view that is not VISIBLE, whether INVISIBLE or GONE, hides itself and its
     * children, empty TextViews are dropped, and other views give nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
