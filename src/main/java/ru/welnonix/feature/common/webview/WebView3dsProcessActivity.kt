/*
 * Shows a 3-D Secure page in a WebView and turns the page's redirects into an activity result.
 * Callers build the launch intent with createIntent. onCreate reads the extras into the underscore
 * fields, sets up the bar and the WebView, then loads the start URL. Each navigation the WebView
 * client intercepts goes to onUrlRedirect, which checks it against the success and failure URLs,
 * or against the success flag, and finishes with RESULT_OK or RESULT_FAIL. Back or the close
 * button finishes with RESULT_CANCELED.
 */
package ru.welnonix.feature.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.databinding.ActivityWebviewBinding
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.feature.base.BaseActivity

class WebView3dsProcessActivity : BaseActivity() {
    private val binding: ActivityWebviewBinding by viewBinding(ActivityWebviewBinding::bind)

    private lateinit var _webView: WebView
    private var _viewFit: Boolean = false

    private lateinit var _url: String
    private lateinit var _urlSuccess: String
    private lateinit var _urlFailed: String
    private var _successFlag: String? = null
    private var _appBarTitle: String? = null
    private var _successMode: Int = 0

    private fun disableScreenshotForCurrentActivity() {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the payment page is shown.
        window.setFlags(
            LayoutParams.FLAG_SECURE,
            LayoutParams.FLAG_SECURE,
        )
    }

    private fun initWebView() {
        _webView.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            _webView.settings.safeBrowsingEnabled = true
        }

        // _viewFit defaults to true when the extra is absent, so these overview and zoom settings
        // apply unless a caller passes EXTRA_VIEW_FIT as false.
        if (_viewFit) {
            _webView.settings.loadWithOverviewMode = true
            _webView.settings.useWideViewPort = true
            _webView.settings.setSupportZoom(true)
        }

        _webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        _webView.webViewClient = object : WebViewClient() {
            // Both overloads only observe the URL. Returning false lets the WebView go on loading
            // it. The string overload serves older API levels that never call the request-based
            // one.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let(::onUrlRedirect)
                return false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let(::onUrlRedirect)
                return false
            }
        }
    }

    private fun isReadyUrl(url: String): Boolean {
        // Both substrings must be found after index 0, so a match at the very start of the URL
        // does not count. This is only called in flag mode, where onCreate found the flag to be
        // non-null and non-empty.
        return (url.indexOf(_urlSuccess) > 0
                && url.indexOf(_successFlag!!) > 0)
    }

    private fun onFailed() {
        Logger.d("AUTH-FAILED")
        setResult(RESULT_FAIL)
        finish()
    }

    private fun onSuccess() {
        Logger.d("AUTH-SUCCESS")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Each mode checks success before failure. URL mode needs a prefix match. Flag mode needs the
     * success URL and the flag somewhere past the start, while failure only needs _urlFailed
     * anywhere in the URL. A URL that matches neither leaves the activity open.
     */
    private fun onUrlRedirect(url: String) {
        Logger.d("Redirect url: $url")
        when (_successMode) {
            SUCCESS_MODE_URL -> when {
                url.startsWith(_urlSuccess) -> onSuccess()
                url.startsWith(_urlFailed) -> onFailed()
            }

            SUCCESS_MODE_FLAG -> when {
                isReadyUrl(url) -> onSuccess()
                url.contains(_urlFailed) -> onFailed()
            }
        }
    }

    private fun setupActionBar() {
        // With no title the bar is hidden. With a title, the close button goes through
        // onBackPressed and so reports RESULT_CANCELED.
        if (_appBarTitle == null) {
            actionBar?.hide()
            binding.appBar.visibility = View.GONE
        } else {
            binding.appBar.visibility = View.VISIBLE
            setToolbar(_appBarTitle)
            findViewById<View>(R.id.btnClose).setOnClickListener { onBackPressed() }
        }
    }

    override fun onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshotForCurrentActivity()

        currentFragmentTagCache.setCurrentTag(TAG)
        // The layout must be set before binding.webview is read, because the binding is created
        // from the content view.
        setContentView(R.layout.activity_webview)
        _webView = binding.webview

        _viewFit = intent.getBooleanExtra(EXTRA_VIEW_FIT, true)

        // A missing extra becomes an empty string for these lateinit fields, while the flag and
        // the title stay nullable.
        _url = intent.getStringExtra(EXTRA_URL) ?: ""
        _urlSuccess = intent.getStringExtra(EXTRA_URL_SUCCESS) ?: ""
        _urlFailed = intent.getStringExtra(EXTRA_URL_FAILED) ?: ""
        _successFlag = intent.getStringExtra(EXTRA_SUCCESS_MODE_FLAG_VALUE)
        _appBarTitle = intent.getStringExtra(EXTRA_APPBAR_TITLE)
        // Example: a flag of "ok" selects SUCCESS_MODE_FLAG, while null or "" falls back to
        // SUCCESS_MODE_URL.
        _successMode = if (!_successFlag.isNullOrEmpty()) SUCCESS_MODE_FLAG else SUCCESS_MODE_URL

        // The extras are read first because setupActionBar and initWebView depend on _appBarTitle
        // and _viewFit. The client is installed before loadUrl so that navigations from the first
        // page reach onUrlRedirect.
        setupActionBar()
        initWebView()
        _webView.loadUrl(_url)
    }

    companion object {
        private val TAG: String = WebView3dsProcessActivity::class.java.simpleName

        private const val EXTRA_URL = "3ds.Url"
        private const val EXTRA_URL_SUCCESS = "3ds.Url.Success"
        private const val EXTRA_URL_FAILED = "3ds.Url.Failed"
        private const val EXTRA_SUCCESS_MODE_FLAG_VALUE = "3ds.Url.SuccessModeFlag"
        private const val EXTRA_APPBAR_TITLE = "3ds.Url.Title"

        private const val SUCCESS_MODE_FLAG = 1
        private const val SUCCESS_MODE_URL = 0
        /**
         * RESULT_FIRST_USER keeps the failure code apart from RESULT_OK and RESULT_CANCELED.
         */
        const val RESULT_FAIL = Activity.RESULT_FIRST_USER

        const val EXTRA_VIEW_FIT = "webview.fit"

        fun createIntent(
            context: Context,
            url: String,
            acquiring: AcquiringType,
            appBarTitle: String
        ): Intent {
            // EXTRA_VIEW_FIT is not set here, so activities launched this way get the fit settings
            // by default.
            return Intent(context, WebView3dsProcessActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_URL_SUCCESS, acquiring.regSuccessUrl)
                putExtra(EXTRA_SUCCESS_MODE_FLAG_VALUE, acquiring.regSuccessFlag)
                putExtra(EXTRA_URL_FAILED, acquiring.payFailUrl)
                putExtra(EXTRA_APPBAR_TITLE, appBarTitle)
            }
        }
    }
}
