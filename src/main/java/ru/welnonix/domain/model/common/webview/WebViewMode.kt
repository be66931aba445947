package ru.welnonix.domain.model.common.webview

/**
 * Режим работы webview.
 */
enum class WebViewMode {
    CHAT,
    DEFAULT
}
