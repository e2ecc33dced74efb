package com.dorlarex.wz

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorlarex.wz.network.ApiClient
import com.dorlarex.wz.utils.SpUtils
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** Starts the backend stand-in and points the app's base URL setting at it. */
fun startBackend(): BackendServer = BackendServer.start().also { SpUtils.putString(ApiClient.BASE_URL_KEY, it.baseUrl()) }

/** Runs the main looper until the condition holds; requests answer on other threads. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The first view under root that shows the text, like a user finds a control by its word. */
fun viewWithText(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}
