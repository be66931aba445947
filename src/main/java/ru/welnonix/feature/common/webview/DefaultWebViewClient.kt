/*
 * Plain WebView client whose links open outside the app through the chooser.
 */
package ru.welnonix.feature.common.webview

import androidx.activity.ComponentActivity

class DefaultWebViewClient(override val activity: () -> ComponentActivity) : BaseWebViewClient()
