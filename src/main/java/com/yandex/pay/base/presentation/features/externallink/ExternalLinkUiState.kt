/*
 * External link screen states: nothing yet, or a URL to load with the web view facade that shows
 * it.
 */
package com.yandex.pay.base.presentation.features.externallink

import com.yandex.pay.feature.webview.api.WebViewFacade

internal sealed interface ExternalLinkUiState {

    object Initial : ExternalLinkUiState

    class OpenUrl(
        val url: String,
        val webviewFacade: WebViewFacade
    ) : ExternalLinkUiState
}
