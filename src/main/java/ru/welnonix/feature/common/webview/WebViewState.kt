package ru.welnonix.feature.common.webview

import ru.welnonix.domain.model.common.webview.WebViewMode
import state.ViewState

/**
 * The page the web screen shows: its [url], the [title] of the app bar and how the page is
 * handled ([webViewMode]).
 */
data class WebViewState(
    val url: String = "",
    val title: String = "",
    val webViewMode: WebViewMode = WebViewMode.DEFAULT,
) : ViewState
