/*
 * Hosts a WebView screen whose url, title and mode are packed into an intent by createIntent. The
 * activity renders WebViewState from WebViewViewModel and loads the url from it. It also handles
 * one-off events. InitViews sets up the app bar and the WebView clients for the mode, and InitChat
 * writes the user's phone and token into the page as a JavaScript global.
 */
package ru.welnonix.feature.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import app.insets.applySystemBarInsets
import org.json.JSONObject
import ru.welnonix.R
import ru.welnonix.common.foundation.util.observeUntilDestroy
import ru.welnonix.common.foundation.util.renderUntilDestroy
import ru.welnonix.common.foundation.view.StateRenderer
import ru.welnonix.common.foundation.vm.observeLifecycle
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import app.ui.binding.WebAppBarBinding2
import ru.welnonix.domain.model.common.webview.WebViewMode
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.util.extension.actionIfChanged

@AndroidEntryPoint(BaseActivity::class)
class WebViewActivity : Hilt_WebViewActivity(), StateRenderer<WebViewState>, ContextHolder {

    companion object {
        private val TAG = WebViewActivity::class.java.simpleName
        /**
         * Each key is the simple class name plus a suffix, e.g. "WebViewActivity" + "webview.url"
         * gives "WebViewActivitywebview.url".
         */
        private val EXTRA_URL = TAG + "webview.url"
        private val EXTRA_TITLE = TAG + "webview.title"
        private val EXTRA_WEB_VIEW_MODE = TAG + "webview.mode"

        const val WEB_VIEW_FEATURE_KEY_PHONE = "phone"
        const val WEB_VIEW_FEATURE_KEY_TOKEN = "x-burgerking-token"
        const val WEB_VIEW_FEATURE_KEY_SOURCE = "FD_ticket_source"
        const val WEB_VIEW_FEATURE_VALUE_SOURCE = "МП"

        /**
         * Title may be null; the getters below return these same keys so the values can be read
         * back.
         */
        fun createIntent(context: Context, url: String, title: String?, webViewMode: WebViewMode): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(getExtraUrlKey(), url)
            intent.putExtra(getExtraTitleKey(), title)
            intent.putExtra(getExtraWebViewModeKey(), webViewMode)
            return intent
        }

        fun getExtraUrlKey(): String = EXTRA_URL

        fun getExtraTitleKey(): String = EXTRA_TITLE

        fun getExtraWebViewModeKey(): String = EXTRA_WEB_VIEW_MODE
    }

    private val binding by viewBinding(WebAppBarBinding2::bind)

    private val viewModel by viewModels<WebViewViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is tied to this lifecycle before content is set, and state and events are
        // subscribed only after the layout exists.
        observeLifecycle(viewModel)
        setContentView(R.layout.activity_web_view)
        currentFragmentTagCache.push(TAG)

        renderUntilDestroy(this, viewModel.observeState())
        observeUntilDestroy(viewModel.observeEvents(), ::handleEvents)
        makeEdgeToEdge()
        applyInsets()
    }

    override fun onDestroy() {
        // Drops the chrome client, whose lambda captures this activity, before the activity is
        // torn down.
        binding.webView.webChromeClient = null
        super.onDestroy()
    }

    override fun render(state: WebViewState) {
        binding.webView.apply {
            // A blank url in the state loads nothing.
            actionIfChanged(state.url) { url -> if (url.isNotBlank()) loadUrl(url) }
        }
    }
    private fun applyInsets() {
        // The app bar takes the status bar inset, and the root takes the keyboard and system bar
        // insets.
        binding.appBar.applyInsetPadding {
            applyStatusBarInsets()
        }
        binding.root.applyInsetPadding {
            applyImeInsets()
            applySystemBarInsets()
        }
    }

    private fun createWebChromeClient(mode: WebViewMode): WebChromeClient {
        return ActivityWebChromeClient { this@WebViewActivity }
    }

    private fun createWebViewClient(mode: WebViewMode): WebViewClient {
        // This when is exhaustive over WebViewMode, so a new mode does not compile until it gets a
        // client here. The chat client also gets the binding and the view model's payment request.
        return when (mode) {
            WebViewMode.CHAT -> ChatWebViewClient({ this@WebViewActivity }, { binding }, viewModel::requestPayment)

            WebViewMode.DEFAULT -> DefaultWebViewClient { this@WebViewActivity }
        }
    }

    private fun handleEvents(event: WebViewEvent) = when (event) {
        is WebViewEvent.InitViews -> initViews(event.mode, event.title)
        is WebViewEvent.InitChat -> initChat(event.phone, event.token)
    }

    private fun initAppBar(mode: WebViewMode, title: String) {
        // A blank title hides the whole app bar, but the title and back button are still wired.
        binding.appBar.isVisible = title.isNotBlank()
        binding.toolbarInclude.toolbarTvTitle.text = title
        binding.toolbarInclude.toolbarIbBack.setOnClickListener { onBackPressed() }
    }

    // Hands the user's phone, token and request source to the chat widget on the page
    private fun initChat(phone: String, token: String) {
        // JSONObject.quote turns phone and token into quoted string literals, so quotes in them
        // cannot break the script, e.g. a"b becomes "a\"b".
        val feature1 = "{key: '$WEB_VIEW_FEATURE_KEY_PHONE', value: ${JSONObject.quote(phone)}}"
        val feature2 = "{key: '$WEB_VIEW_FEATURE_KEY_TOKEN', value: ${JSONObject.quote(token)}}"
        // The array order is phone, source, token; the source value is a fixed literal and needs
        // no quoting.
        val features = "window.widgetFeatures = [$feature1, {key: '$WEB_VIEW_FEATURE_KEY_SOURCE', value: '$WEB_VIEW_FEATURE_VALUE_SOURCE'}, $feature2]"
        binding.webView.evaluateJavascript(features, null)
    }

    private fun initViews(mode: WebViewMode, title: String) {
        initAppBar(mode, title)
        initWebView(mode)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(mode: WebViewMode) {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settings.safeBrowsingEnabled = false
            }
            // An HTTPS page may not load HTTP subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Clients are chosen per mode here, so they are in place only after an InitViews
            // event.
            webViewClient = createWebViewClient(mode)
            webChromeClient = createWebChromeClient(mode)
        }
    }
}
