/*
 * Holds one boolean flag and three strings; the strings are stored as given, with no format or
 * emptiness checks.
 */
package com.yandex.pay.core.remoteconfig.models

internal data class WebViewPaymentConfig(
    val forceWebViewPayment: Boolean,
    val webViewUserAgent: String,
    val webViewClientID: String,
    val webViewContractVersion: String
)
