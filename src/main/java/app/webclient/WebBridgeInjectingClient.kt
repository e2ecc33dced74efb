/*
 * After each page finishes loading in a BaseWebView, builds a javascript: URL that defines
 * window.JsBridge and loads it into that page. JsBridge gets one function per method that
 * ReflectionUtils reports on each registered interface object, and every such function forwards to
 * the native nativeDispatch with a callback id. injectedUrls is shared state between the two
 * callbacks: onPageStarted drops a URL so a new load or refresh is injected again, and
 * onPageFinished records it after injecting. bridgeHolder is filled once from the first
 * BaseWebView seen and then supplies the interface list and names for every later injection.
 */
package app.webclient

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.CallSuper

import com.core.web.base.BaseWebView
import com.dorlarex.wz.network.utils.ReflectionUtils

import app.jsbridge.WebViewHolder

/**
 * des :JsBridge实现方法的js语句注入
 *
 */
class WebBridgeInjectingClient : WebViewClient() {

    //已经注入js的url集合
    val injectedUrls: ArrayList<String> = ArrayList()
    //对象持有者
    var bridgeHolder: WebViewHolder? = null


    //新的页面(含刷新)需要重新注入
    @CallSuper
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Without this removal a refreshed page would keep its URL in the list and get no bridge;
        // since URLs are only added when absent, one remove clears it.
        injectedUrls.remove(url)
    }

    @CallSuper
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        view.let {
            // Views that are not BaseWebView are skipped, and a URL is injected at most once
            // between its onPageStarted and the next one.
            if (view is BaseWebView && !injectedUrls.contains(url)) {
                // Once set, the holder is never replaced, so interface names and methods come from
                // the first view even though loadUrl below targets the current view.
                if (bridgeHolder == null) {
                    bridgeHolder = WebViewHolder(view)
                }
                val stringBuilder = StringBuilder()
                // The javascript: prefix makes loadUrl run the script in the loaded page instead
                // of navigating.
                stringBuilder.append("javascript:")
                val webView = bridgeHolder!!.webView
                val innerName = webView.innerJavascriptInterfaceName
                // The window.JsBridge guard makes a repeated run a no-op.
                // handleCallbackDataAndParams accepts (data), (success), (data, success),
                // (success, fail) or (data, success, fail); for example, foo({a:1}, ok) yields
                // paramsData '{"a":1}' and stores ok under an id such as "foo" + timestamp +
                // counter.
                val functionBuffer = StringBuffer("""
		(function(){
			if(window.JsBridge){
				return;
			}

			var id = 0;
			
			var jsCallNativeSuccessCallback = {};
			var jsCallNativeFailCallback = {};

			function dataToString(params) {
				var resultParams;
				if (typeof params === 'undefined' || typeof params === 'function') {
					resultParams = "";
				} else if (typeof params === 'object') {
					try {
						resultParams = JSON.stringify(params);
					} catch (e) {
						console.log(e);
						resultParams = "";
					}
				} else {
					resultParams = params;
				}
				return resultParams;
			}

			function getCallbackId(methodName) {
				var timestamp = new Date().getTime();
				id++;
				return String(methodName + timestamp + id);
			}

			function handleCallbackDataAndParams(params, cbId) {
				var paramsData = "";
				if (params && params.length) {
					if (params.length == 1 && typeof params[0] != 'function') {
						paramsData = dataToString(params[0]);
					} else if (params.length == 1 && typeof params[0] === 'function') {
						jsCallNativeSuccessCallback[cbId] = params[0];
					} else if (params.length == 2 && typeof params[0] != 'function' && typeof params[1] === 'function') {
						paramsData = dataToString(params[0]);
						jsCallNativeSuccessCallback[cbId] = params[1];
					} else if (params.length == 2 && typeof params[0] === 'function' && typeof params[1] === 'function') {
						jsCallNativeSuccessCallback[cbId] = params[0];
						jsCallNativeFailCallback[cbId] = params[1];
					} else if (params.length == 3 && typeof params[0] != 'function' && typeof params[1] === 'function' && typeof params[
							2] === 'function') {
						paramsData = dataToString(params[0]);
						jsCallNativeSuccessCallback[cbId] = params[1];
						jsCallNativeFailCallback[cbId] = params[2];
					}
				}
				return paramsData;
			}

""")
                // The native object is looked up as window.innerName first, otherwise on the
                // expression that webView.window inserts verbatim into the script.
                functionBuffer.append("""		function getWindow(){
			if (window.$innerName) {
				return window.$innerName;
			}else{
				return ${webView.window}.$innerName;
			}
		}

""")
                functionBuffer.append("""			window.JsBridge = {
""")
                // Each reflected method becomes a JsBridge property that passes the target's class
                // name, the method name, the serialized data and the callback id to
                // nativeDispatch.
                for (bean in webView.javascriptInterfaceList) {
                    for (method in ReflectionUtils.getMethods(bean.target)) {
                        functionBuffer.append("""			${method.name}: function() {
					var cbId = getCallbackId("${method.name}");
					var paramsData = handleCallbackDataAndParams(arguments, cbId);
				return getWindow().nativeDispatch("${bean.target.javaClass.name}", "${method.name}", paramsData, cbId);
			},
""")
                    }
                }
                // Native code calls on with the callback id; a string result is parsed as JSON,
                // code 0 goes to success and any other code goes to fail, and callbacks stay
                // registered for repeated results unless deleteId is truthy.
                functionBuffer.append("""				on: function(cbId, result, deleteId) {
					console.log("cbId:" + cbId+",返回结果：" + JSON.stringify(result));
					var success = jsCallNativeSuccessCallback[cbId];
					var fail = jsCallNativeFailCallback[cbId];
					try {
						var resultData = result;
						if (typeof result == 'string') {
							resultData = JSON.parse(result);
						}
						if (resultData.code == 0 && success) {
							success(resultData);
						}
						if (resultData.code != 0 && fail) {
							fail(resultData);
						}
						if (deleteId) {
							delete jsCallNativeSuccessCallback[cbId];
							delete jsCallNativeFailCallback[cbId];
						}
					} catch (e) {
						throw new Error("回调数据异常");
					}
				},
				dataToString:dataToString,
				getWindow:getWindow
			}

		})();

""")
                stringBuilder.append(functionBuffer.toString())
                view.loadUrl(stringBuilder.toString())
                // The URL is recorded only after loadUrl, so later onPageFinished calls for the
                // same page skip injection.
                injectedUrls.add(url)
            }

        }
    }


}
