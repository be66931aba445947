package com.yandex.pay.feature.webview.impl

import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

/**
 * @param isStage stage builds accept the test stands' invalid certificates.
 */
class WebViewFacadeProviderImpl(
    private val isStage: Boolean,
) : WebViewFacadeProvider {

    override suspend fun provideWebViewFacade(): WebViewFacade = WebViewFacadeImpl(isStage)
}
