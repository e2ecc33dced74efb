package app.jsbridge

import com.core.web.base.BaseWebView

/**
 * des : WebView的对象持有者
 */
class WebViewHolder(val webView: BaseWebView)
