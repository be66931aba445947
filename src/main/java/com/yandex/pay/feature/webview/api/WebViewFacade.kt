package com.yandex.pay.feature.webview.api

import android.content.Context
import android.view.View
import com.yandex.pay.feature.webview.api.models.WebViewCookie
import com.yandex.pay.feature.webview.api.postmessages.PostMessageJavascriptInterface

/**
 * A web view behind a small interface, so screens do not set the web view up themselves.
 */
interface WebViewFacade {

    /**
     * The web view itself, to be added to the screen's layout after [init].
     */
    val view: View

    /**
     * The URL of the current page, null until the first [loadUrl].
     */
    val url: String?

    /**
     * Creates the web view.
     *
     * @param postMessageJavascriptInterfaces page scripts post messages to these, each under its own name.
     * @param isBottomSheet the web view is shown in a bottom sheet, so its scroll must not drag the sheet.
     * @param urlInterceptors each gets the URL the page navigates to; the first one that returns true
     * handles it, and the web view does not load it.
     */
    fun init(
        context: Context,
        postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface> = emptyList(),
        isBottomSheet: Boolean = false,
        urlInterceptors: List<(String) -> Boolean> = emptyList(),
    )

    /**
     * Sets [cookies] for their URLs and loads [url] with the additional [headers].
     */
    fun loadUrl(
        url: String,
        headers: Map<String, String>,
        cookies: List<WebViewCookie>,
    )

    fun destroy()
}
