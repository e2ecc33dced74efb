/*
 * Writes debug-level messages to the Android log under the fixed tag android-wz.
 */
package logging

import android.util.Log

object Logger {
    private const val TAG = "android-wz"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
