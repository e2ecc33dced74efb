/*
 * Shows a web page in a BaseWebView, using the title and URL passed as extras;
 * WebBridgeInjectingClient injects the bridge once the page has loaded. start opens the activity
 * with both extras set.
 */
package com.dorlarex.wz.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.webclient.WebBridgeInjectingClient
import com.core.web.base.BaseWebView

/**
 * A web page, with the JavaScript bridge injected when it has loaded.
 */
class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE)
        val webView = BaseWebView(this)
        // Set before loadUrl so the client sees the first page load.
        webView.webViewClient = WebBridgeInjectingClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        fun start(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url)
            )
        }
    }
}
