/*
 * Holds one process-wide, mutable, ordered list of activities shared by every caller.
 */
package activity

import android.app.Activity
import java.util.LinkedList

object ActivityStack {
    val activities = LinkedList<Activity>()
}
