/*
 * Shows the binding's background image while a page loads, hides it when loading finishes, and
 * calls onPageStarted on each start. Both callbacks skip everything once the activity is
 * destroyed.
 */
package ru.welnonix.feature.common.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import app.ui.binding.WebAppBarBinding2

class ChatWebViewClient(
    override val activity: () -> ComponentActivity,
    private val binding: () -> WebAppBarBinding2,
    private val onPageStarted: () -> Unit
) : BaseWebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        if (!activity().isDestroyed) {
            binding().backgroundImage.visibility = View.GONE
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!activity().isDestroyed) {
            binding().backgroundImage.visibility = View.VISIBLE
            onPageStarted.invoke()
        }
    }
}
