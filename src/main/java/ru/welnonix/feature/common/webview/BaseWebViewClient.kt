/*
 * Base class for the app's WebView clients: subclasses supply the activity, and any subclass that
 * keeps the default sends page navigations to an outside app.
 */
package ru.welnonix.feature.common.webview

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import ru.welnonix.R

sealed class BaseWebViewClient : WebViewClient() {

    abstract val activity: () -> ComponentActivity

    // Opens every requested link outside the WebView through an app chooser
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val chooserIntent = Intent.createChooser(Intent(Intent.ACTION_VIEW, request?.url), activity().getString(R.string.app_name))
        activity().startActivity(chooserIntent)
        // True tells the WebView not to load the URL itself.
        return true
    }
}
