/*
 * Sends each navigation to the checkUrl callback instead of loading it, and skips the base class's
 * chooser.
 */
package ru.welnonix.feature.common.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity

class CheckUrlWebViewClient(
    override val activity: () -> ComponentActivity,
    private val checkUrl: (String) -> Unit
) : BaseWebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", not an empty one.
        checkUrl(request?.url.toString())
        return true
    }
}
