/*
 * Shared helpers for the Robolectric tests: start the backend, pump the main looper until a
 * condition holds, find views by text, read analytics lines and get the NavController.
 */
package com.dorlarex.wz

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dorlarex.wz.network.ApiClient
import com.dorlarex.wz.ui.activity.MainActivity
import com.dorlarex.wz.utils.SpUtils
import com.taojindiandianlai.game.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.BackendServer

/** Starts the backend stand-in and points the app's base URL setting at it. */
fun startBackend(): BackendServer = BackendServer.start().also { SpUtils.putString(ApiClient.BASE_URL_KEY, it.baseUrl()) }

/** Runs the main looper until the condition holds; requests answer on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling runs every task posted to the main looper, so results that background threads
        // have posted are delivered before the condition is checked; the condition is tried at
        // least once, and after timeoutMs check throws IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The first view under root that shows the text, like a user finds a control by its word. */
fun viewWithText(root: View, text: String): View? = when {
    // Pre-order, exact match on the whole text; a Button counts since it is a TextView, and the
    // first match in child order wins.
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}

/** What the analytics stand-in has written out, oldest first. */
fun analytics(): List<String> = ShadowLog.getLogsForTag("TDAnalytics").map { it.msg }

/** Lets pending requests answer for a while, for checks that nothing changed. */
fun settle() {
    // A condition that turns true only after 500 ms keeps the looper pumping for that long.
    val end = System.currentTimeMillis() + 500
    waitUntil { System.currentTimeMillis() > end }
}

fun navController(activity: MainActivity) =
    (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
