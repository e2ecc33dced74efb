/*
 * Checks start-up against the backend, how EventTracker holds events until the application has
 * started, and the order ActivityStack keeps as activities are created, recreated and destroyed.
 */
package com.dorlarex.wz

import activity.ActivityStack
import activity.ActivityTracker
import analytics.EventTracker
import android.app.Activity
import android.widget.TextView
import com.dorlarex.wz.ui.activity.MainActivity
import com.taojindiandianlai.game.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startShowsHomeWithTheVisitorNameFromTheBackend() {
        val server = startBackend()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.findViewById<TextView>(R.id.tvUserId).text.startsWith("Visitor") }
        server.stop()
    }

    @Test
    fun eventsTrackedBeforeTheAppStartsReachAnalyticsAfterItInOrder() {
        // ready is set false so the two events are held instead of logged; running the
        // application's onCreate by hand must then pass them on.
        EventTracker.ready = false
        EventTracker.track("first", null)
        EventTracker.track("second", JSONObject().put("item", 1))
        assertTrue(analytics().none { it.startsWith("first") })
        RuntimeEnvironment.getApplication().onCreate()
        // Null properties give the bare event name and a JSONObject is appended after a space, so
        // the tail reads first, then second {"item":1}.
        assertEquals(listOf("first", "second {\"item\":1}"), analytics().takeLast(2))
    }

    @Test
    fun activityStackKeepsActivitiesInCreationOrder() {
        ActivityStack.activities.clear()
        val first = Robolectric.buildActivity(Activity::class.java).create()
        val second = Robolectric.buildActivity(Activity::class.java).create()
        assertEquals(listOf(first.get(), second.get()), ActivityStack.activities)
        // Recreating puts a new first at the end, giving [second, first]; reporting second as
        // created again moves it to the end without a duplicate, giving [first, second].
        first.recreate()
        assertEquals(listOf(second.get(), first.get()), ActivityStack.activities)
        ActivityTracker().onActivityCreated(second.get(), null)
        assertEquals(listOf(first.get(), second.get()), ActivityStack.activities)
        second.destroy()
        assertEquals(listOf(first.get()), ActivityStack.activities)
    }
}
