/*
 * Immutable state pairing a URL with additional headers for the checkout web view.
 */
package com.yandex.pay.presentation.features.checkoutwebview

internal data class CheckoutWebViewUiState(
    val url: String,
    val additionalHeaders: Map<String, String>,
) {
    companion object {
        /**
         * Empty URL and no headers.
         */
        val EMPTY = CheckoutWebViewUiState(url = "", additionalHeaders = emptyMap())
    }
}
