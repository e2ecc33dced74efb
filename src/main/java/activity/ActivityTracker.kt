/*
 * Keeps ActivityStack in step with the activity lifecycle and logs each transition through Logger.
 * Creation puts the activity at the end of the shared list, so the last element is the most
 * recently created one. Destruction removes it. Save-instance-state does nothing, and the other
 * callbacks only log.
 */
package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val activities = ActivityStack.activities
        if (activities.contains(activity)) {
            // An activity that is already present but not last is moved to the end, so the list
            // never holds it twice.
            if (activities.last != activity) {
                activities.remove(activity)
                activities.add(activity)
            }
        } else {
            activities.add(activity)
        }

        Logger.log("onActivityCreated : ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("onActivityDestroyed : ${activity.localClassName}")
        ActivityStack.activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("onActivityPaused : ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log("onActivityResumed : ${activity.localClassName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log("onActivityStarted : ${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log("onActivityStopped : ${activity.localClassName}")
    }

}
