package com.yandex.pay.feature.webview.api.models

/**
 * A cookie set before a page loads, as "name=value" for the given URL.
 */
data class WebViewCookie(
    val url: String,
    val value: String,
)
