/*
 * Shows a 3DS payment page in a WebView inside an edge-to-edge screen with an app bar. onCreate
 * reads the URL, title and order id from the intent, sets up the views and loads the page. It then
 * asks the presenter to watch that order's state. The screen finishes on the first navigation the
 * page attempts, or when the presenter calls close through its view state.
 */
package ru.welnonix.feature.common.webview.payment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import app.ui.binding.WebAppBarBinding2 as ActivityWebViewBinding
import ru.welnonix.feature.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class WebView3dsPaymentActivity :
    Hilt_WebView3dsPaymentActivity(),
    PaymentView,
    ContextHolder {

    /**
     * Assigned by the generated presenters binder from the instance that providePresenter returns.
     */
    @InjectPresenter
    lateinit var presenter: WebView3dsPaymentPresenter

    /**
     * Hilt fills this before onCreate, which lets providePresenter build the presenter through
     * dependency injection.
     */
    @Inject
    lateinit var presenterProvider: PresenterProvider<WebView3dsPaymentPresenter>

    private val binding by viewBinding(ActivityWebViewBinding::bind)

    /**
     * Set in onCreate before loadUrl reads it; reading it earlier would throw.
     */
    private lateinit var _url: String
    private var _appBarTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view binding is read only after this call, because it binds the layout set here.
        setContentView(R.layout.activity_web_view)

        makeEdgeToEdge()
        applyInsets()

        // A missing URL extra leads to loading an empty string instead of crashing.
        _url = intent.getStringExtra(EXTRA_URL) ?: ""
        _appBarTitle = intent.getStringExtra(EXTRA_APPBAR_TITLE)

        setupActionBar()
        initWebView()

        binding.webView.loadUrl(_url)
        // A missing order id becomes -1. The presenter then fails to match it against any order id
        // and closes the screen on the first state event.
        presenter.subscribeToOrderState(
            orderId = intent.getLongExtra(
                EXTRA_ORDER_ID,
                -1L,
            ),
        )
    }

    private fun applyInsets() {
        binding.appBar.applyInsetPadding { applyStatusBarInsets() }
        binding.root.applyInsetPadding { applyImeInsets() }
    }

    // Any redirect ends the 3DS flow and closes the screen
    private fun onUrlRedirect(url: String) {
        Logger.d("Url-Redirect[ $url ]")
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.settings.javaScriptEnabled = true
        // safeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.settings.safeBrowsingEnabled = true
        }
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportZoom(true)
        // An HTTPS page cannot load HTTP subresources.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        binding.webView.webViewClient = object : WebViewClient() {
            // Older overload that WebView still calls below API 24; returning false lets the
            // WebView go on loading while the activity finishes.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { onUrlRedirect(it) }
                return false
            }

            // API 24+ overload; it routes to the same redirect handler as the string version.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                request?.url?.toString()?.let { onUrlRedirect(it) }
                return false
            }
        }
    }

    private fun setupActionBar() {
        binding.appBar.visibility = View.VISIBLE
        // The title may be null when the intent carries no title extra.
        setToolbar(_appBarTitle)

        setAppBarChevronIcon()

        binding.toolbarInclude.toolbarIbBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Called from the presenter's view state when the order no longer needs this screen.
     */
    override fun close() {
        finish()
    }

    /**
     * Called by the generated binder; it gives Moxy an injected presenter instead of one built by
     * reflection.
     */
    @ProvidePresenter
    fun providePresenter(): WebView3dsPaymentPresenter = presenterProvider.get() as WebView3dsPaymentPresenter

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_APPBAR_TITLE = "EXTRA_APPBAR_TITLE"
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        /**
         * The only way the extras read in onCreate are put into the intent; the keys stay private
         * to this class.
         */
        fun createIntent(context: Context, url: String, title: String, orderId: Long): Intent = Intent(context, WebView3dsPaymentActivity::class.java)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_APPBAR_TITLE, title)
            .putExtra(EXTRA_ORDER_ID, orderId)
    }
}
