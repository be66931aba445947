/*
 * Sealed set of effects for the checkout web view; its only case carries an init message, a
 * WebMessagePortCompat and a base URL.
 */
package com.yandex.pay.presentation.features.checkoutwebview

import androidx.webkit.WebMessagePortCompat

sealed interface CheckoutWebViewSideEffect {
    data class PostNativeInitialized(
        val initMessage: String,
        val webMessagePort: WebMessagePortCompat,
        val baseUrl: String,
    ) : CheckoutWebViewSideEffect
}
