/*
 * Holds the WebView facade provider, which defaults to an implementation built with the
 * stage-flavor flag, and reports YPayActivity as the activity overlay class.
 */
package com.yandex.pay

import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.feature.webview.impl.WebViewFacadeProviderImpl
import com.yandex.pay.presentation.main.YPayActivity
import com.yandex.pay.utils.isStageFlavor

public data class InternalConfig(
    val webViewFacadeProvider: WebViewFacadeProvider = WebViewFacadeProviderImpl(
        isStageFlavor()
    )
) {
    internal val activityOverlay
        get() = YPayActivity::class
}
