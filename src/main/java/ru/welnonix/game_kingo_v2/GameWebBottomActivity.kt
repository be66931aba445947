/*
 * Shows a web page whose URL arrives as an intent extra, on a screen that closes from the close
 * button or the background and whose toolbar calls onBackPressed. Its WebViewClient keeps link
 * navigation inside the same WebView and scrolls the surrounding rules ScrollView back to the top
 * each time a page finishes loading.
 */
package ru.welnonix.game_kingo_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import ru.welnonix.R
import ru.welnonix.ui.activity.base.BaseActivity

class GameWebBottomActivity : BaseActivity() {

    companion object {
        /**
         * The same key is used to write the extra in createActivityIntent and to read it in
         * initWebView.
         */
        private val webUrlArg = "web_url_arg"

        fun createActivityIntent(context: Context?, webUrl: String): Intent =
            Intent(context, GameWebBottomActivity::class.java).putExtra(webUrlArg, webUrl)
    }

    @BindView(R.id.webView)
    lateinit var webView: WebView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_web_bottom)

        ButterKnife.bind(this)
        findViewById<TextView>(R.id.gameToolbar).setOnClickListener { onBackPressed() }

        initWebView()
        // The caller receives RESULT_OK however this screen is closed.
        setResult(Activity.RESULT_OK)
    }

    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled =  true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webView.webViewClient = object : WebViewClient() {

            // Loading the URL here and returning true opens the link in this WebView rather than
            // handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // On Lollipop and later the request-based overload does the same; on older
                // versions, returning false lets the WebView load the URL itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view?.loadUrl(request?.url!!.toString())
                    return true
                } else {
                    return false
                }
            }

            // Runs for every page load, including followed links, so each new page starts at the
            // top of the scroll view.
            override fun onPageFinished(view: WebView, url: String) {
                // go to start on page
                findViewById<ScrollView>(R.id.rulesScroll).fullScroll(View.FOCUS_UP)
                super.onPageFinished(view, url)
            }
        }


        // A missing extra becomes an empty string because loadUrl takes a non-null String.
        val webUrl = intent.getStringExtra(webUrlArg).orEmpty()
        webView.loadUrl(webUrl)
    }

    @OnClick(R.id.closeButton)
    fun onCloseClicked() {
        finish()
    }

    /**
     * Tapping the background area closes the screen just like the close button.
     */
    @OnClick(R.id.background)
    fun onBackgroundClicked() {
        finish()
    }
}
