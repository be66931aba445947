/*
 * Wraps one Android WebView: init builds and configures it, loadUrl sets the cookies and then
 * loads a page, and destroy tears it down. Each navigation first goes through the URL interceptors
 * in an inner client. In a bottom sheet, the web view registers itself with the sheet's behavior
 * while it is attached, and it keeps its parent from taking touches that start on it. view and url
 * read the web view directly, so they need init to have run.
 */
package com.yandex.pay.feature.webview.impl

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.models.WebViewCookie
import com.yandex.pay.feature.webview.api.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.feature.webview.impl.extensions.findWebViewBottomSheetBehavior

internal class WebViewFacadeImpl(
    private val isStage: Boolean,
) : WebViewFacade {

    /**
     * Set only by init; view and url throw before that, while destroy checks for it.
     */
    private lateinit var webView: WebView

    override val view: View
        get() = webView

    override val url: String?
        get() = webView.url

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun init(
        context: Context,
        postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface>,
        isBottomSheet: Boolean,
        urlInterceptors: List<(String) -> Boolean>,
    ) {
        webView = WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Challenge pages need scripts and DOM storage. File and content access stay off.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            // The interfaces are added before any page loads, so the first page loaded already
            // sees them.
            postMessageJavascriptInterfaces.forEach { javascriptInterface ->
                addJavascriptInterface(javascriptInterface, javascriptInterface.interfaceName)
            }
            webViewClient = FacadeWebViewClient(urlInterceptors)
            if (isBottomSheet) {
                // The sheet gets the web view once attached, so dragging inside a page that can
                // still scroll up scrolls the page instead of the sheet.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // Attaching looks up the sheet behavior from the view; if none is found,
                        // nothing happens.
                        view.findWebViewBottomSheetBehavior()?.scrollingChild = view
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        // Detaching clears the child only if it is still this view, so a web view
                        // attached later keeps its place.
                        view.findWebViewBottomSheetBehavior()
                            ?.takeIf { it.scrollingChild === view }
                            ?.scrollingChild = null
                    }
                })
                // On each touch down the parent is asked not to intercept the gesture; returning
                // false still leaves the event to the web view itself.
                setOnTouchListener { view, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    false
                }
            }
        }
    }

    /**
     * The cookies go in and are flushed before the load, so the first request already carries
     * them; third-party cookies are also allowed for this web view.
     */
    override fun loadUrl(url: String, headers: Map<String, String>, cookies: List<WebViewCookie>) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookies.forEach { cookie ->
            cookieManager.setCookie(cookie.url, cookie.value)
        }
        cookieManager.flush()
        webView.loadUrl(url, headers)
    }

    override fun destroy() {
        // Does nothing if init never ran; otherwise the web view leaves its parent, then stops
        // loading and is destroyed.
        if (!::webView.isInitialized) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.destroy()
    }

    private inner class FacadeWebViewClient(
        private val urlInterceptors: List<(String) -> Boolean>,
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // any stops at the first interceptor that returns true, so the later ones are not
            // called. With no interceptors, or none returning true, the web view loads the URL
            // itself.
            return urlInterceptors.any { interceptor -> interceptor(url) }
        }

        // Stage builds accept invalid certificates; all other builds reject them.
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (isStage) {
                handler?.proceed()
            } else {
                handler?.cancel()
            }
        }
    }
}
