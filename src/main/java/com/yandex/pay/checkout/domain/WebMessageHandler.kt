/*
 * Holds the single WebView message port that outgoing messages go to; subscribeMessage must supply
 * a port before postMessage, and unsubscribeMessage clears it.
 */
package com.yandex.pay.checkout.domain

import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebViewFeature
import javax.inject.Inject

internal class WebMessageHandler @Inject constructor() {

    /**
     * Volatile so a port set or cleared on one thread is seen by postMessage on another.
     */
    @Volatile
    private var webMessagePort: WebMessagePortCompat? = null

    fun postMessage(message: String) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_PORT_POST_MESSAGE)) {
            // Read once into a local so the null check and the post use the same port even if it
            // is cleared concurrently.
            val port = webMessagePort
            if (port != null) {
                port.postMessage(
                    WebMessageCompat(message)
                )
            } else {
                throw IllegalStateException(
                    "WebMessagePort is not connected. " +
                            "You need call 'subscribeMessage()' before using WebMessagePort"
                )
            }
        }
    }

    fun subscribeMessage(webMessagePort: WebMessagePortCompat) {
        this.webMessagePort = webMessagePort
    }

    fun unsubscribeMessage() {
        webMessagePort = null
    }
}
