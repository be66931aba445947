/*
 * Reports each navigation URL to onUrlLoading and keeps the WebView on the current page.
 */
package ru.welnonix.feature.common.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity

class UrlLoadingWebViewClient(
    override val activity: () -> ComponentActivity,
    private val onUrlLoading: (String) -> Unit
) : BaseWebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request reaches the callback as "null", and the WebView never loads the URL
        // itself.
        onUrlLoading(request?.url.toString())
        return true
    }
}
