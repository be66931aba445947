/*
 * Shows a web page whose address comes from the intent extra set by createIntent, with JavaScript
 * and a wide viewport enabled. The screen closes on the close button or a tap on the surrounding
 * container. Links followed inside the page load into the same WebView, and after each page
 * finishes the enclosing scroll view returns to its top.
 */
package ru.welnonix.feature.loyalty.main.game_kingo_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import ru.welnonix.R
import ru.welnonix.feature.base.BaseActivity

class GameWebBottomActivity : BaseActivity() {

    @BindView(R.id.gameWebView)
    lateinit var webView: WebView

    @OnClick(R.id.gameCloseWebBtn)
    fun onCloseClicked(){
        finish()
    }

    @OnClick(R.id.gameRulesContainer)
    fun onBackgroundClicked(){
        finish()
    }

    private fun setup(){
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.webViewClient = object : WebViewClient() {
            // Older callback: every URL is loaded in this WebView, and true tells it the load was
            // handled here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)

                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // On LOLLIPOP and later the request's URL is loaded here and true is returned;
                // below that, false lets the WebView load it itself.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (view != null) {
                        view.loadUrl(request?.url!!.toString())
                    }
                    true
                } else {
                    false
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The WebView sits inside rulesScroll, so each finished load puts the container
                // back at the top instead of keeping the previous scroll position.
                findViewById<ScrollView>(R.id.rulesScroll)!!.fullScroll(ScrollView.FOCUS_UP)
                super.onPageFinished(view, url)
            }
        }
        // The address is read under WEB_URL_ARG, the key written only by createIntent.
        webView.loadUrl(intent.getStringExtra(WEB_URL_ARG) ?: "")
    }

    ////////////////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    ////////////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558637)
        ButterKnife.bind(this)

        // The toolbar acts as back; this class keeps the default onBackPressed.
        findViewById<TextView>(R.id.gameToolbar)!!.setOnClickListener {
            onBackPressed()
        }

        setup()
        setResult(Activity.RESULT_OK)
    }

    companion object Launcher {

        private val WEB_URL_ARG = "web_url_arg"

        fun createIntent(context: Context?, webUrl: String) = Intent(context, GameWebBottomActivity::class.java)
            .putExtra(WEB_URL_ARG, webUrl)
    }
}
