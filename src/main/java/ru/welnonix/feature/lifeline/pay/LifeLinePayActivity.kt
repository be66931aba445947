/*
 * Runs a payment page inside a WebView. The page is a bundled HTML asset, and the amount and popup
 * flag from the intent reach the presenter before the page starts loading. When the first page
 * load finishes, the presenter has the view call the page's pay_function with a public id and the
 * amount. The page answers through the JavaScript bridge. Either answer closes this activity along
 * with the activities below it in the task that share its affinity.
 */
package ru.welnonix.feature.lifeline.pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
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
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import app.ui.binding.WebAppBarBinding
import ru.welnonix.feature.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class LifeLinePayActivity : Hilt_LifeLinePayActivity(), LifeLinePayView, ContextHolder {

    companion object {
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_OPENED_FROM_POPUP = "EXTRA_OPENED_FROM_POPUP"

        private const val JS_OBJECT_NAME = "AndroidAppBridge"
        private const val URL_LIFE_LINE = "file:///android_asset/lifeline/index.html"
    }

    @Inject
    lateinit var presenterProvider: javax.inject.Provider<LifeLinePayPresenter>

    @InjectPresenter
    lateinit var presenter: LifeLinePayPresenter

    private val binding by viewBinding(WebAppBarBinding::bind)

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_line_pay)

        // Read intent extras
        presenter.setAmount(intent.getLongExtra(EXTRA_AMOUNT, 0))
        // A missing amount extra reads as 0 and a missing popup flag as false. Both are set before
        // initWebView, so they are in place when the page reports its load.
        presenter.setOpenedFromPopup(intent.getBooleanExtra(EXTRA_OPENED_FROM_POPUP, false))

        // Setup view
        initToolbar()
        initWebView()

        // Apply insets
        makeEdgeToEdge()
        applyInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false during a configuration change, so a rotation does not trigger the
        // release and only a real exit does.
        if (isFinishing) {
            presenter.releaseInteractor()
        }
    }

    override fun onBackPressed() {
        returnToPreviousScreen()
    }

    // endregion

    // region Init UI

    private fun applyInsets() {
        binding.appBar.applyInsetPadding { applyStatusBarInsets(this) }
        binding.root.applyInsetPadding { applyImeInsets(this) }
    }

    private fun initToolbar() {
        setToolbar(R.string.text_make_pay)
        binding.contentBinding.backButton.setOnClickListener {
            returnToPreviousScreen()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = PageFinishedClient()
            // The page reaches JsBridge as the global AndroidAppBridge, and only its
            // @JavascriptInterface methods can be called from script.
            addJavascriptInterface(JsBridge(), JS_OBJECT_NAME)
            loadUrl(URL_LIFE_LINE)
        }
    }

    // endregion

    override fun openPayWidget(publicId: String, amount: Long) {
        // For public id abc and amount 500, this builds javascript:pay_function('abc', 500);. The
        // null callback discards any result.
        val payJs = "javascript:pay_function('$publicId', $amount);"
        binding.webView.evaluateJavascript(payJs, null)
    }

    // region Private

    private fun returnToPreviousScreen() {
        finish()
    }

    // endregion

    // region Builder

    @ProvidePresenter
    fun providePresenter(): LifeLinePayPresenter {
        return presenterProvider.get()
    }

    // endregion

    // region JsBridge

    inner class JsBridge {
        @JavascriptInterface
        fun onFail() {
            // A failure closes the screens the same way as a success but logs nothing.
            finishAffinity()
        }

        @JavascriptInterface
        fun onSuccess() {
            presenter.trackPayment()
            finishAffinity()
        }
    }

    // endregion

    // region PageFinishedClient

    inner class PageFinishedClient : WebViewClient() {

        /**
         * The flag belongs to one client. onPageFinished can fire more than once, but only the
         * first call reaches the presenter. A recreated activity builds a new client and reports
         * once more.
         */
        private var pageLoaded = false

        override fun onPageFinished(view: WebView, url: String) {
            if (!pageLoaded) {
                presenter.onPageLoaded()
                pageLoaded = true
            }
        }
    }

    // endregion
}
