/*
 * Opens a payment confirmation page in a WebView under an app bar and closes once navigation
 * reaches the close url. createIntent packs the page url, the optional close url, the title and
 * the order id; onCreate reads them back, sets up the toolbar and the WebView, loads the page and
 * then gives the order id to the presenter. Navigations reported to either
 * shouldOverrideUrlLoading overload go to onUrlRedirect, and the load is never cancelled. The
 * presenter comes from the injected provider through providePresenter, and it can end the screen
 * through close().
 */
package ru.welnonix.feature.common.webview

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
import databinding.ActivityWebviewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger

@AndroidEntryPoint(ToolbarActivity::class)
class WebView3dsPaymentActivity : Hilt_WebView3dsPaymentActivity(), WebView3dsPaymentView {

	companion object {
		private const val EXTRA_URL = "EXTRA_URL"
		private const val EXTRA_CLOSE_URL = "EXTRA_CLOSE_URL"
		private const val EXTRA_APPBAR_TITLE = "EXTRA_APPBAR_TITLE"
		private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

		fun createIntent(context: Context, url: String, closeUrl: String?, title: String, orderId: Long): Intent {
			return Intent(context, WebView3dsPaymentActivity::class.java).apply {
				putExtra(EXTRA_URL, url)
				putExtra(EXTRA_CLOSE_URL, closeUrl)
				putExtra(EXTRA_APPBAR_TITLE, title)
				putExtra(EXTRA_ORDER_ID, orderId)
			}
		}
	}

	/**
	 * Assigned in onCreate before the first load.
	 */
	private lateinit var _url: String
	private var _appBarTitle: String? = null
	private var _closeUrl: String? = null

	@Inject
	lateinit var presenterProvider: PresenterProvider<WebView3dsPaymentPresenter>

	@InjectPresenter
	lateinit var presenter: WebView3dsPaymentPresenter

	@ProvidePresenter
	fun providePresenter(): WebView3dsPaymentPresenter = presenterProvider.get()

	private val binding by viewBinding(ActivityWebviewBinding::bind)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_webview)
		// If the extra is missing, this falls back to an empty string rather than throwing.
		_url = intent.getStringExtra(EXTRA_URL) ?: ""
		_appBarTitle = intent.getStringExtra(EXTRA_APPBAR_TITLE)
		_closeUrl = intent.getStringExtra(EXTRA_CLOSE_URL)

		setupActionBar()
		initWebView()
		binding.webView.loadUrl(_url)
		// The order id is -1 when the extra is absent.
		presenter.setOrderId(intent.getLongExtra(EXTRA_ORDER_ID, -1L))
	}

	private fun initWebView() {
		binding.webView.apply {
			settings.javaScriptEnabled = true
			// The safe browsing setting exists only from API 26.
			if (Build.VERSION.SDK_INT >= 26) {
				settings.safeBrowsingEnabled = true
			}

			settings.loadWithOverviewMode = true
			settings.useWideViewPort = true
			settings.setSupportZoom(true)
			// Insecure subresources are blocked on secure pages.
			settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
		}

		binding.webView.webViewClient = object : WebViewClient() {
			// The string overload serves older API levels and the request overload newer ones;
			// returning false lets the WebView load the url itself, so a redirect is only
			// observed.
			override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
				onUrlRedirect(url)
				return false
			}

			override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
				onUrlRedirect(request?.url?.toString())
				return false
			}
		}
	}

	// Closes the screen once the redirect reaches the close url, or on any redirect when none is set
	private fun onUrlRedirect(url: String?) {
		url?.let {
			Logger.d("Url-Redirect[ $it ]")
			if (_closeUrl.isNullOrEmpty()) {
				finish()
			} else {
				// This is a substring match, so a close url of "/done" also matches a url that
				// ends in "/done?status=1".
				if (it.contains(_closeUrl!!)) {
					finish()
				}
			}
		}
	}

	private fun setupActionBar() {
		binding.appBar.visibility = View.VISIBLE
		setToolbar(_appBarTitle)
		setAppBarChevronIcon()
		binding.toolbar.btnBack.setOnClickListener { onBackPressed() }
	}

	/**
	 * Called by the presenter through the view interface.
	 */
	override fun close() {
		finish()
	}
}
