/*
 * Models what the 3-D Secure screen shows. Initial does nothing, while Open3DS carries the
 * challenge URL plus the headers, cookies and JavaScript interfaces for the web view. Cookies and
 * interfaces default to empty.
 */
package com.yandex.pay.base.presentation.confirm3ds

import com.yandex.pay.feature.webview.api.models.WebViewCookie
import com.yandex.pay.feature.webview.api.postmessages.PostMessageJavascriptInterface

internal sealed interface Confirm3DsUiState {

    object Initial : Confirm3DsUiState

    class Open3DS(
        val challengeUrl: String,
        val additionalHttpHeaders: Map<String, String>,
        val additionalCookies: List<WebViewCookie> = emptyList(),
        val postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface> = emptyList(),
    ) : Confirm3DsUiState
}
