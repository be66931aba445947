/*
 * Either keeps the web view hidden or loads a URL with a cookie.
 */
package com.yandex.pay.presentation.features.paymentflow.payment.contract

sealed interface WebViewState {

    object Hide : WebViewState

    class LoadHiddenIframe(val url: String, val cookie: String) : WebViewState
}
