/*
 * Tests the JavaScript bridge: WebViewActivity opens the page with WebBridgeInjectingClient, the
 * client injects the registered methods once per page load, and nativeDispatch calls a Java method
 * by class and method name and answers the page. Greeter is the registered object, and each test
 * gets its own BaseWebView.
 */
package com.dorlarex.wz

import android.content.Intent
import android.os.Looper
import android.webkit.JavascriptInterface
import app.webclient.WebBridgeInjectingClient
import com.core.web.base.BaseWebView
import com.dorlarex.wz.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    class Greeter {
        @JavascriptInterface
        fun greet(name: String) = "hi $name"
    }

    private val webView = BaseWebView(RuntimeEnvironment.getApplication())

    private fun dispatch(className: String, method: String): String {
        // The bridge's own interface is found under innerJavascriptInterfaceName; the call passes
        // bob as the argument and cb1 as the callback ID.
        val inner = shadowOf(webView).getJavascriptInterface(webView.innerJavascriptInterfaceName) as BaseWebView.InnerJavascriptInterface
        val answer = inner.nativeDispatch(className, method, "bob", "cb1")
        // Idling runs any main-looper work of the dispatch before lastEvaluatedJavascript is read.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun startOpensThePageWithTheBridgeClient() {
        val app = RuntimeEnvironment.getApplication()
        WebViewActivity.start(app, "Payout", "http://localhost/payout")
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as BaseWebView
        assertEquals("http://localhost/payout", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).webViewClient is WebBridgeInjectingClient)
    }

    @Test
    fun injectsTheBridgeMethodsOncePerPageLoad() {
        webView.addJavascriptInterface(Greeter(), "greeter")
        // addJavascriptInterface also records the object in javascriptInterfaceList.
        assertEquals(Greeter::class.java, webView.javascriptInterfaceList.single().target.javaClass)
        val client = WebBridgeInjectingClient()
        client.onPageFinished(webView, "http://localhost/payout")
        val script = shadowOf(webView).lastLoadedUrl
        assertTrue(script.startsWith("javascript:") && script.contains("greet: function()"))
        // A finish with no start in between injects nothing, so the last URL stays about:blank;
        // onPageStarted arms the next injection.
        webView.loadUrl("about:blank")
        client.onPageFinished(webView, "http://localhost/payout")
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
        client.onPageStarted(webView, "http://localhost/payout", null)
        client.onPageFinished(webView, "http://localhost/payout")
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("javascript:"))
    }

    @Test
    fun nativeDispatchCallsTheMethodAndAnswersThePage() {
        webView.addJavascriptInterface(Greeter(), "greeter")
        // Success gives code 0 with the method's result as data, returned and also passed to
        // JsBridge.on with cb1.
        assertEquals("{\"code\":0,\"data\":\"hi bob\"}", dispatch(Greeter::class.java.name, "greet"))
        assertEquals("JsBridge.on(\"cb1\", {\"code\":0,\"data\":\"hi bob\"}, true)", shadowOf(webView).lastEvaluatedJavascript)
        // An unknown method or an unknown class gives code 1.
        assertTrue(dispatch(Greeter::class.java.name, "wave").startsWith("{\"code\":1"))
        assertTrue(dispatch("no.Such", "greet").startsWith("{\"code\":1"))
    }
}
