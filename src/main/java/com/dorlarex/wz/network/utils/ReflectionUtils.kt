/*
 * Lists the bridge methods that BaseWebView.nativeDispatch picks from by name; Class.methods
 * includes inherited public methods, so an annotated method from a superclass counts too.
 */
package com.dorlarex.wz.network.utils

import android.webkit.JavascriptInterface
import java.lang.reflect.Method

object ReflectionUtils {
    /**
     * The public methods of the target that the page may call: those marked @JavascriptInterface.
     */
    fun getMethods(target: Any): List<Method> =
        target.javaClass.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }
}
