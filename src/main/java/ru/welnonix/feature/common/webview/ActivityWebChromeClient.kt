/*
 * Chrome client that needs nothing beyond the shared activity provider.
 */
package ru.welnonix.feature.common.webview

import androidx.activity.ComponentActivity

class ActivityWebChromeClient(override val activity: () -> ComponentActivity) : BaseWebChromeClient()
