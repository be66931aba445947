/*
 * Hosts a full-screen WebView for a 3-D Secure page and reports the outcome to the calling
 * activity as a result code. onCreate reads URLs, an optional success flag and a title from the
 * Intent, configures the toolbar and WebView, then loads the start URL. Every navigation the
 * WebView reports goes through onUrlRedirect, which compares it with the success and failure URLs
 * and finishes with RESULT_OK or RESULT_FAIL. Back navigation finishes with RESULT_CANCELED
 * instead.
 */
package ru.welnonix.feature.common.webview.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import app.insets.ContextHolder
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import app.ui.binding.WebAppBarBinding2 as ActivityWebViewBinding
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.feature.base.BaseActivity

class WebView3dsProcessActivity : BaseActivity(), ContextHolder {
    private val binding by viewBinding(ActivityWebViewBinding::bind)

    /**
     * Set once in onCreate, before any WebView callback can read them; a missing extra becomes an
     * empty string.
     */
    private lateinit var _url:        String
    private lateinit var _urlSuccess: String
    private lateinit var _urlFailed:  String

    private var _successFlag: String? = null
    /**
     * Derived in onCreate from _successFlag: a null or empty flag gives 0, any other value such as
     * "ok" gives 1.
     */
    private var _successMode: Int = 0 // 0 - check URL, 1 - check Flag
    private var _appBarTitle: String? = null

    private lateinit var _webView: WebView

    private var _viewFit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Prevent screenshots.
        disableScreenshotForCurrentActivity()

        // Records this screen's TAG on the shared currentFragmentTagCache.
        val cache = currentFragmentTagCache
        cache.push(TAG)

        setContentView(R.layout.activity_web_view)
        makeEdgeToEdge()
        applyInsets()

        _webView = binding.webView

        // Defaults to true when the extra is absent, and createIntent never sets it.
        _viewFit = intent.getBooleanExtra(EXTRA_VIEW_FIT, true)

        _url        = intent.getStringExtra (EXTRA_URL)             ?: ""
        _urlSuccess = intent.getStringExtra (EXTRA_URL_SUCCESS)     ?: ""
        _urlFailed  = intent.getStringExtra (EXTRA_URL_FAILED)      ?: ""
        _successFlag= intent.getStringExtra (EXTRA_SUCCESS_MODE_FLAG_VALUE)
        _appBarTitle= intent.getStringExtra (EXTRA_APPBAR_TITLE)

        // Mode 1 is chosen only when the flag is non-empty, which is what lets isReadyUrl
        // dereference _successFlag with !!.
        _successMode = if (_successFlag.isNullOrEmpty()) 0 else 1

        setupActionBar()
        initWebView()

        // Loading starts only after initWebView has installed the client, so redirects from the
        // first page already reach onUrlRedirect.
        _webView.loadUrl(_url)
    }

    /**
     * Covers the toolbar's goBack button too, so leaving by either route reports RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun disableScreenshotForCurrentActivity() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun applyInsets() {
        binding.root.applyInsetPadding { applyImeInsets() }
        binding.appBar.applyInsetPadding { applyStatusBarInsets() }
    }

    private fun setupActionBar() {
        // createIntent always passes a title, so the app bar is hidden only for Intents built
        // elsewhere.
        if (_appBarTitle == null) {
            actionBar?.hide()
            binding.appBar.visibility = View.GONE
        } else {
            binding.appBar.visibility = View.VISIBLE
            setToolbar(_appBarTitle)
            findViewById<View>(R.id.goBack).setOnClickListener { onBackPressed() }
        }
    }

    private fun initWebView() {
        _webView.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            _webView.settings.safeBrowsingEnabled = false
        }
        if (_viewFit) {
            _webView.settings.loadWithOverviewMode  = true
            _webView.settings.useWideViewPort       = true
            _webView.settings.setSupportZoom(true)
        }
        _webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        _webView.webViewClient = object : WebViewClient() {
            // Both overloads hand the URL to onUrlRedirect and return false, so the WebView still
            // loads every page; the activity only observes the URL.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {  onUrlRedirect(it) }
                return false
            }
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (url != null) {
                    onUrlRedirect(url)
                }
                return false
            }
        }
    }

    private fun isReadyUrl(url: String): Boolean {
        if (url.indexOf(_urlSuccess) > 0) {
            return (url.indexOf(_successFlag!!) > 0)
        }
        return false
    }

    private fun onUrlRedirect(url: String) {
        Logger.d("Redirect url: $url")

        // Mode 0 tests prefixes, success first, so a URL starting with both the success and the
        // failure URL counts as success.
        if (_successMode == 0) {
            when {
                url.startsWith(_urlSuccess) -> onSuccess()
                url.startsWith(_urlFailed) -> onFailed()
            }
            return
        } else if (_successMode == 1) {
            // Mode 1 tests substrings, and the success check again comes before the failure check.
            when {
                isReadyUrl(url) -> onSuccess()
                url.contains(_urlFailed) -> onFailed()
            }
            return
        }
    }

    private fun onSuccess() {
        Logger.d("AUTH-SUCCESS")
        // finish() right after setResult closes the screen on the first matching redirect, so no
        // later page is reported.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onFailed() {
        Logger.d("AUTH-FAILED")
        // RESULT_FAIL equals RESULT_FIRST_USER, which keeps a failure apart from RESULT_OK and
        // from the RESULT_CANCELED sent on back.
        setResult(RESULT_FAIL)
        finish()
    }

    companion object {
        private val TAG = WebView3dsProcessActivity::class.java.simpleName

        private const val SUCCESS_MODE_URL = 0
        private const val SUCCESS_MODE_FLAG = 1

        private const val EXTRA_URL                     = "3ds.Url"
        private const val EXTRA_URL_SUCCESS             = "3ds.Url.Success"
        private const val EXTRA_URL_FAILED              = "3ds.Url.Failed"
        private const val EXTRA_SUCCESS_MODE_FLAG_VALUE = "3ds.Url.SuccessModeFlag"
        private const val EXTRA_APPBAR_TITLE            = "3ds.Url.Title"
        const val RESULT_FAIL = Activity.RESULT_FIRST_USER

        const val EXTRA_VIEW_FIT = "webview.fit"

        /**
         * Fills only the extras onCreate reads; the success and flag values come from the
         * AcquiringType, and the flag decides the success mode.
         */
        fun createIntent(context: Context, url: String, acquiring: AcquiringType, appBarTitle: String) : Intent {
            return Intent(context, WebView3dsProcessActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_URL_SUCCESS, acquiring.regSuccessUrl)
                .putExtra(EXTRA_SUCCESS_MODE_FLAG_VALUE, acquiring.regSuccessFlag)
                .putExtra(EXTRA_URL_FAILED, acquiring.payFailUrl)
                .putExtra(EXTRA_APPBAR_TITLE, appBarTitle)
        }
    }

}
