/*
 * One-off commands from the view model: set up views for a mode and title, or pass chat
 * credentials to the page.
 */
package ru.welnonix.feature.common.webview

import events.ViewEvent
import ru.welnonix.domain.model.common.webview.WebViewMode

sealed class WebViewEvent : ViewEvent {
    data class InitViews(val mode: WebViewMode, val title: String) : WebViewEvent()
    data class InitChat(val phone: String, val token: String) : WebViewEvent()
}
