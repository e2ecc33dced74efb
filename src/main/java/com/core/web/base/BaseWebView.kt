/*
 * Extends WebView with JavaScript turned on and one fixed native object, WzNativeBridge, through
 * which a page can call any registered bridge object by class name and method name. Every object
 * given to addJavascriptInterface is recorded in javascriptInterfaceList as well as registered
 * with the WebView. nativeDispatch looks the target up in that list and picks an
 * @JavascriptInterface method by name through ReflectionUtils. It invokes that method, returns the
 * JSON result and also posts it to JsBridge.on on the main thread.
 */
package com.core.web.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.jsbridge.JavascriptInterfaceBean
import com.dorlarex.wz.network.utils.ReflectionUtils
import org.json.JSONObject

/**
 * A WebView that keeps the javascript interfaces added to it, so that WebBridgeInjectingClient
 * can offer their methods to the page as window.JsBridge.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
open class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    val javascriptInterfaceList = ArrayList<JavascriptInterfaceBean>()
    val innerJavascriptInterfaceName = "WzNativeBridge"

    /** Where the page finds the inner interface when it runs inside a frame. */
    val window = "window.top"

    init {
        settings.javaScriptEnabled = true
        // Goes through super, bypassing the override, so the inner object is never in
        // javascriptInterfaceList and cannot be dispatched to.
        super.addJavascriptInterface(InnerJavascriptInterface(), innerJavascriptInterfaceName)
    }

    override fun addJavascriptInterface(target: Any, name: String) {
        javascriptInterfaceList.add(JavascriptInterfaceBean(target, name))
        super.addJavascriptInterface(target, name)
    }

    inner class InnerJavascriptInterface {
        /**
         * Calls the bridge method that the page named and answers through JsBridge.on; code 0 is
         * success.
         */
        @JavascriptInterface
        fun nativeDispatch(className: String, method: String, params: String?, cbId: String): String {
            val result = JSONObject()
            // Compared with the fully qualified class name; if two targets share a class, the
            // first one added is used.
            val target = javascriptInterfaceList.firstOrNull { it.target.javaClass.name == className }?.target
            val found = target?.let { ReflectionUtils.getMethods(it).firstOrNull { m -> m.name == method } }
            // Code 1 means no target has that class name or it has no bridge method of that name;
            // code 2 means the call threw.
            if (found == null) {
                result.put("code", 1).put("msg", "no method $className.$method")
            } else {
                try {
                    // A method with no parameters gets nothing and any other gets params as its
                    // one argument; a null return leaves data out, since put with null removes the
                    // key.
                    val value = if (found.parameterCount == 0) found.invoke(target) else found.invoke(target, params)
                    result.put("code", 0).put("data", value)
                } catch (e: Exception) {
                    result.put("code", 2).put("msg", (e.cause ?: e).toString())
                }
            }
            // JavascriptInterface calls run off the main thread, while evaluateJavascript must run
            // on it, so the page gets the result twice: returned now and later through
            // JsBridge.on.
            Handler(Looper.getMainLooper()).post { evaluateJavascript("JsBridge.on(${JSONObject.quote(cbId)}, $result, true)", null) }
            return result.toString()
        }
    }
}
