/*
 * Hosts the checkout web page in a WebView and links it to a view model over a web message
 * channel. The view model comes from a checkout component scoped to this fragment, and each
 * rendered state loads its URL and headers. After every finished page load, a fresh channel is
 * opened: messages arriving on the first port go to the view model, and both ports are handed to
 * it. The PostNativeInitialized side effect then posts an init message and a port to the page.
 * Tearing down the view unsubscribes, destroys the WebView, and wipes all web storage and cookies.
 */
package com.yandex.pay.presentation.features.checkoutwebview

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.yandex.pay.bolt.R
import com.yandex.pay.bolt.databinding.YpayFragmentCheckoutWebViewBinding
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.utils.ext.isDebugBuild
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewComponent
import com.yandex.pay.utils.isStageFlavor

internal class CheckoutWebViewFragment :
    BaseFragment<CheckoutWebViewUiState, CheckoutWebViewSideEffect>(
        contentLayoutId = R.layout.ypay_fragment_checkout_web_view
    ) {

    private val binding: YpayFragmentCheckoutWebViewBinding by viewBinding(YpayFragmentCheckoutWebViewBinding::bind)

    /**
     * The component is found through the activity component host and kept for this fragment's
     * scope. The saved state handle comes from the current back stack entry and may be null.
     */
    override val viewModel by viewModels<CheckoutWebViewViewModel> {
        val checkoutWebViewComponent =
            scopedComponent(this) {
                (ComponentFinder.find(
                    clazz = IActivityComponentHost::class.java,
                    fragment = this
                )
                    .component as YPayActivityComponent)
                    .checkoutWebViewComponentFactory()
                    .create()
            }.value
        ViewModelSavedStateFactory(
            owner = this,
            defaultArgs = arguments,
            entryHandle = findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
        ) { savedStateHandle ->
            when (val factory = checkoutWebViewComponent.checkoutWebViewViewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory<*> ->
                    factory.create()

                is IViewModelFactory.ISavedStateHandleViewModelFactory<*> ->
                    factory.create(savedStateHandle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearWebView()
    }

    /**
     * Each render call issues a fresh loadUrl, so every state passed here reloads the page with
     * that state's headers.
     */
    override fun render(state: CheckoutWebViewUiState) {
        binding.checkoutWebView.loadUrl(
            /* url = */ state.url,
            /* additionalHttpHeaders = */ state.additionalHeaders
        )
    }

    override fun sideEffect(sideEffect: CheckoutWebViewSideEffect) {
        when (sideEffect) {
            is CheckoutWebViewSideEffect.PostNativeInitialized -> {
                // Without POST_WEB_MESSAGE support the side effect is dropped and the page never
                // receives the init message or port. The target origin limits delivery to a page
                // whose origin matches baseUrl.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE)) {
                    WebViewCompat.postWebMessage(
                        /* webview = */ binding.checkoutWebView,
                        /* message = */ WebMessageCompat(
                            /* data = */ sideEffect.initMessage,
                            /* ports = */ arrayOf(
                                sideEffect.webMessagePort
                            )
                        ),
                        /* targetOrigin = */ Uri.parse(sideEffect.baseUrl)
                    )
                }
            }
        }
    }

    private fun initWebMessageChannel() {
        // If channels are unsupported, no ports exist and the view model never receives
        // initEventChannel.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.CREATE_WEB_MESSAGE_CHANNEL)) {
            // The two ports are entangled: whatever is posted into one arrives at the other's
            // callback.
            val ports = WebViewCompat.createWebMessageChannel(binding.checkoutWebView)
            val port1 = ports[0]
            val port2 = ports[1]
            // Without callback support the channel is still handed to the view model, but incoming
            // page messages are not forwarded.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK)) {
                port1.setWebMessageCallback(
                    object : WebMessagePortCompat.WebMessageCallbackCompat() {
                        override fun onMessage(port: WebMessagePortCompat, message: WebMessageCompat?) {
                            // A message with no data, or a null message, reaches the view model as
                            // null.
                            viewModel.handleEvent(message?.data)
                        }
                    }
                )
            }
            // This runs on every onPageFinished, so each page load, redirects included, creates
            // and hands over a new pair of ports.
            viewModel.initEventChannel(port1, port2)
        }
    }

    private fun initWebView() {
        with(binding.checkoutWebView) {
            // This is a static switch that applies to every WebView in the process, not just this
            // one.
            WebView.setWebContentsDebuggingEnabled(isDebugBuild())
            settings.setGeolocationEnabled(false)
            // JavaScript is required for the page's side of the message channel; file, content,
            // database and DOM storage access stay disabled.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.databaseEnabled = false
            settings.domStorageEnabled = false
            webViewClient = object : WebViewClientCompat() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The channel is opened only once a page has finished, so the side effect
                    // always targets a loaded document.
                    initWebMessageChannel()
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceErrorCompat
                ) {
                    super.onReceivedError(view, request, error)
                    val errorCode = error.errorCode
                    val description: CharSequence = error.description
                    "errorCode = $errorCode, description=$description"
                }

                // Stage builds accept invalid certificates; all other builds reject them.
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    if (isStageFlavor()) {
                        handler?.proceed()
                    } else {
                        handler?.cancel()
                    }
                }
            }
        }
    }

    private fun clearWebView() {
        // The view model unsubscribes first, while the WebView and its ports still exist.
        viewModel.unsubscribeMessages()
        binding.checkoutWebView.destroy()
        // Web storage and cookies are process-wide, so clearing them also affects any other
        // WebView in the app.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // Flushing writes the cookie removal to persistent storage instead of leaving it only in
        // memory.
        CookieManager.getInstance().flush()
    }

    private companion object {

        const val TAG = "WebViewFragment"

    }
}
