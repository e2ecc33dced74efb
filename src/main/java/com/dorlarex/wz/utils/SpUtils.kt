/*
 * Reads and writes the private preferences file "wz", fetched through App.sContext on every call,
 * so App.sContext must be set first or the !! throws.
 */
package com.dorlarex.wz.utils

import android.content.Context
import android.content.SharedPreferences
import com.dorlarex.wz.App

/**
 * The app's SharedPreferences.
 */
object SpUtils {
    private val prefs: SharedPreferences
        get() = App.sContext!!.getSharedPreferences("wz", Context.MODE_PRIVATE)

    @JvmStatic
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    @JvmStatic
    fun getFloat(key: String, default: Float = 0f) = prefs.getFloat(key, default)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /**
     * Returns default both for a missing key and for a stored null, so callers never see null.
     */
    @JvmStatic
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default
}
