package com.yandex.pay.feature.webview.api.postmessages

import android.webkit.JavascriptInterface

/**
 * Receives the messages a page posts with window.<interfaceName>.postMessage(data).
 */
abstract class PostMessageJavascriptInterface {

    /**
     * The name the page's scripts see this interface under.
     */
    abstract val interfaceName: String

    abstract fun messageReceived(data: String)

    /**
     * Called by the page on the web view's JavaScript thread.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        messageReceived(data)
    }
}
