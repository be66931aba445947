/*
 * Runs a 3-D Secure authentication page in a WebView and returns the outcome to the calling
 * activity as a result code. One of the intent factories fills extras with the start page, the
 * success and failure addresses, and optionally a success flag and a toolbar title. onCreate reads
 * them, picks the matching mode, configures the toolbar and WebView, then loads the page. Each
 * navigation goes to onUrlRedirect, which, depending on mode, finishes with RESULT_OK or
 * RESULT_FAIL; a back press finishes with RESULT_CANCELED. A navigation that matches neither
 * address leaves the page running.
 */
package ru.welnonix.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.google.android.material.appbar.AppBarLayout
import ru.welnonix.R
import ru.welnonix.data.model.AcquiringType
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.Logger2

class WebView3dsProcessActivity : BaseActivity() {

    private lateinit var _webView: WebView
    private lateinit var _url: String
    private var _urlSuccess = ""
    private var _urlFailed = ""
    /**
     * Chosen once in onCreate: flag mode whenever a non-empty success flag was passed, URL mode
     * otherwise.
     */
    private var _successMode = SUCCESS_MODE_URL
    private var _successFlag: String? = null
    /**
     * Defaults to true when the extra is missing, and no factory here sets it. To turn fitting
     * off, a caller has to put EXTRA_VIEW_FIT as false into the intent.
     */
    private var _viewFit: Boolean = false
    private var _appBarTitle : String? = null


    private fun getPaymentStatus(str: String): Boolean? = when {
        str.startsWith(_urlSuccess) -> true
        str.startsWith(_urlFailed) -> false
        else -> null
    }


    private fun initWebView() {
        val webContentView = _webView

        val settings = webContentView.settings
        settings.javaScriptEnabled = true

        if (_viewFit) {
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportZoom(true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        // Returning false keeps the WebView loading each address itself; the activity only
        // observes the address and finishes on a match.
        webContentView.webViewClient = object : WebViewClient() {

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { this@WebView3dsProcessActivity.onUrlRedirect(it) }
                return false
            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let { this@WebView3dsProcessActivity.onUrlRedirect(it) }
                return false
            }
        }
    }


    /**
     * Проверяем, что адрес содержит URL успеха и флаг успеха
     * @return TRUE если оба найдены в полученном адресе не с первой позиции.
     */
    private fun isReadyUrl(url: String): Boolean {
        if (url.indexOf(_urlSuccess) > 0) {
            // Only reached in flag mode, where the flag is known to be non-empty.
            if (url.indexOf(_successFlag!!) > 0) {
                return true
            }
        }
        return false
    }


    /**
     * Автоматическая обработка завершения аутентификации 3D-Secure
     */
    private fun onUrlRedirect(url: String) {
        Logger2.log("WebView-3DS", "Url-Redirect[ $url ]")

        when (_successMode) {
            // Success is tested first, so an address that starts with both prefixes counts as
            // success. An empty success URL makes every redirect a success, because any string
            // starts with it.
            SUCCESS_MODE_URL -> when {
                url.startsWith(_urlSuccess) -> onSuccess()
                url.startsWith(_urlFailed) -> onFailed()
            }
            SUCCESS_MODE_FLAG -> when {
                isReadyUrl(url) -> onSuccess()
                // Failure here is a substring test rather than a prefix test, so the failure
                // address may appear anywhere in the redirect.
                url.contains(_urlFailed) -> onFailed()
            }
        }
    }


    private fun onSuccess() {
        Logger2.log("WebView-3DS", "AUTH-SUCCESS")
        setResult(Activity.RESULT_OK)
        finish()
    }
    private fun onFailed() {
        Logger2.log("WebView-3DS", "AUTH-FAILED")
        setResult(RESULT_FAIL)
        finish()
    }

    private fun setupActionBar() {
        // A null title hides the app bar entirely; the three-argument factory, and the
        // optional-title factory called without a title, both lead here.
        if(_appBarTitle == null) {
            actionBar?.hide()
            val appBarLayout = findViewById<AppBarLayout>(R.id.webViewAppBar)
            appBarLayout.visibility = View.GONE
        }
        else {
            val appBarLayout = findViewById<AppBarLayout>(R.id.webViewAppBar)
            appBarLayout.visibility = View.VISIBLE
            setToolbar(_appBarTitle)
            setAppBarChevronIcon()
        }
    }

    /**
     * Leaving by back press reports cancellation rather than failure, so the caller can tell the
     * two apart.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsUtil.setCurrentScreen(TAG)
        setContentView(R.layout.activity_webview)
        _webView = findViewById<WebView>(R.id.webview)
        _viewFit = intent.getBooleanExtra(EXTRA_VIEW_FIT, true)
        _url = intent.getStringExtra(EXTRA_URL) ?: ""
        _urlSuccess = intent.getStringExtra(EXTRA_URL_SUCCESS) ?: ""
        _urlFailed = intent.getStringExtra(EXTRA_URL_FAILED) ?: ""
        _successFlag = intent.getStringExtra(EXTRA_SUCCESS_MODE_FLAG_VALUE)
        _appBarTitle = intent.getStringExtra(EXTRA_APPBAR_TITLE)
        _successMode = if (_successFlag.isNullOrEmpty()) SUCCESS_MODE_URL else SUCCESS_MODE_FLAG

        setupActionBar()
        initWebView()

        _webView.loadUrl(_url)
    }


    companion object {
        private val TAG = WebView3dsProcessActivity::class.java.simpleName

        private const val SUCCESS_MODE_URL = 0              // Режим обработки: если пришел определенный URL, то все прошло удачно.
        private const val SUCCESS_MODE_FLAG = 1             // Режим обработки: если пришел адрес содержащий определенный флаг, то все прошлоа удачно.
        private const val EXTRA_URL = "3ds.Url"             // Адреса страницы для загрузки
        private const val EXTRA_URL_PARAMS = "3ds.Url.Params"
        private const val EXTRA_URL_SUCCESS = "3ds.Url.Success" // URL успеха транзации
        private const val EXTRA_URL_FAILED = "3ds.Url.Failed"   // URL ошибки транзации
        private const val EXTRA_SUCCESS_MODE_FLAG_VALUE = "3ds.Url.SuccessModeFlag" // Признак того что используем SuccessFlag для определения транзакции
        private const val EXTRA_APPBAR_TITLE = "3ds.Url.Title"

        const val EXTRA_VIEW_FIT = "webview.fit"            // TRUE - Приводить к масштабу (отзывчивый сайт)

        const val RC_PAYMENT_RESULT = "webview.result"
        /**
         * Equals Activity.RESULT_FIRST_USER, that is 1, which keeps it apart from RESULT_OK and
         * RESULT_CANCELED.
         */
        const val RESULT_FAIL = Activity.RESULT_FIRST_USER + 0

        private const val HTTP_ERROR_REDIRECT = "RC"
        private const val HTTP_GET = "GET"


        /**
         * Without a success flag this starts URL mode, and with no title the app bar is hidden.
         */
        fun intent(context: Context, url: String, urlSuccess: String, urlFailed: String): Intent {
            return Intent(context, WebView3dsProcessActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_URL_SUCCESS, urlSuccess)
                putExtra(EXTRA_URL_FAILED, urlFailed)
            }
        }

        fun intent(context: Context, url: String, urlSuccess: String, successFlag: String, urlFailed: String, appBarTitle: String? = null) : Intent {
            return Intent(context, WebView3dsProcessActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_URL_SUCCESS, urlSuccess)
                putExtra(EXTRA_SUCCESS_MODE_FLAG_VALUE, successFlag)
                putExtra(EXTRA_URL_FAILED, urlFailed)
                appBarTitle?.let { putExtra(EXTRA_APPBAR_TITLE,it) }
            }
        }

        /**
         * The acquiring settings supply the addresses and the flag; if that flag is null or empty,
         * URL mode is used. The title is always put, so the app bar shows.
         */
        fun intent(context: Context, url: String, acquiring: AcquiringType, appBarTitle: String): Intent {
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
