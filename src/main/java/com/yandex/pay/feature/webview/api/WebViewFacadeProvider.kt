package com.yandex.pay.feature.webview.api

/**
 * Gives screens a [WebViewFacade] to show web pages such as 3DS challenges and external links.
 */
interface WebViewFacadeProvider {

    /**
     * Each call gives a new facade, which the caller must init before use and destroy after.
     */
    suspend fun provideWebViewFacade(): WebViewFacade
}
