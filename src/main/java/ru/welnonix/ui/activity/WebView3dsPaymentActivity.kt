/*
 * Shows a page in an embedded WebView and closes itself once navigation reaches a given close
 * address. The companion intent factory packs the page URL, close URL, toolbar title and order id
 * into extras. onCreate reads them back, sets up the toolbar and the WebView client, loads the
 * page, and only then hands the order id to the presenter. Every navigation the WebView reports
 * goes through onUrlRedirect, which decides whether to finish. The presenter can also end the
 * screen through close().
 */
package ru.welnonix.ui.activity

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
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.WebView3dsPaymentPresenter
import ru.welnonix.mvp.view.WebView3dsPaymentView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.util.Logger2

class WebView3dsPaymentActivity : BaseActivity(), WebView3dsPaymentView {

    @InjectPresenter
    lateinit var presenter: WebView3dsPaymentPresenter

    /**
     * Page to open; an absent extra becomes an empty string, so the lateinit field is always
     * initialised.
     */
    private lateinit var _url: String
    private var _appBarTitle : String? = null
    /**
     * Matched as a substring of each redirect; null or empty means the very first redirect closes
     * the screen.
     */
    private var _closeUrl : String? = null


    private fun initWebView() {
        val webContentView = findViewById<WebView>(R.id.webview)

        val settings = webContentView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        // Blocks plain-HTTP resources from loading inside an HTTPS page.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Both overloads feed the same check. Returning false lets the WebView load the new
        // address itself, so the page keeps navigating while the activity decides whether to
        // finish.
        webContentView.webViewClient = object: WebViewClient() {

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { this@WebView3dsPaymentActivity.onUrlRedirect(it) }
                return false
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let { this@WebView3dsPaymentActivity.onUrlRedirect(it) }
                return false
            }
        }
    }


    private fun onUrlRedirect(url: String) {
        Logger2.log("WebView-3DS", "Url-Redirect[ $url ]")
        //Если не задан URL для выхода просто закрываем WebView
        if (_closeUrl.isNullOrEmpty()) {
            finish()
            return
        }
        if (url.contains(_closeUrl!!)) {
            finish()
            return
        }
    }


    private fun setupActionBar() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.webViewAppBar)
        appBarLayout.visibility = View.VISIBLE
        setToolbar(_appBarTitle)
        setAppBarChevronIcon()
    }


    override fun close() = finish()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        _url = intent.getStringExtra(EXTRA_URL) ?: ""
        _appBarTitle = intent.getStringExtra(EXTRA_APPBAR_TITLE)
        _closeUrl = intent.getStringExtra(EXTRA_CLOSE_URL)

        setupActionBar()
        initWebView()

        // The page is loaded after initWebView so that the client is attached before the first
        // navigation.
        findViewById<WebView>(R.id.webview).loadUrl(_url)

        // A missing order id reaches the presenter as -1.
        presenter.onExtrasReceived(intent.getLongExtra(EXTRA_ORDER_ID, -1L))
    }


    companion object {
        private val TAG = WebView3dsPaymentActivity::class.java.simpleName

        private const val EXTRA_URL = "EXTRA_URL"                       // Адреса страницы для загрузки
        private const val EXTRA_CLOSE_URL = "EXTRA_CLOSE_URL"           // Адрес для закрытия WebView
        private const val EXTRA_APPBAR_TITLE = "EXTRA_APPBAR_TITLE"     // Заголовок ActionBar
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"             // Идентификатор заказа


        fun intent(context: Context, url: String, closeUrl: String?, title: String, orderId: Long): Intent {
            return Intent(context, WebView3dsPaymentActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_CLOSE_URL, closeUrl)
                putExtra(EXTRA_APPBAR_TITLE, title)
                putExtra(EXTRA_ORDER_ID, orderId)
            }
        }
    }
}
