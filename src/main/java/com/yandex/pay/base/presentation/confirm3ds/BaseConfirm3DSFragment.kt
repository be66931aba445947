/*
 * Shows a 3-D Secure challenge page in a web view inside a fragment, driven by the State objects
 * passed to render(). render() sets the title and subtitle from the description. On an Open3DS
 * state it builds a web view facade from the subclass's provider the first time, puts it where the
 * layout stub was, and loads the challenge URL. The facade is kept across renders and is destroyed
 * in onDestroyView.
 */
package com.yandex.pay.base.presentation.confirm3ds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentConfirm3dsBinding
import com.yandex.pay.core.design.extensions.setTextOrHide
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.feature.webview.api.postmessages.PostMessageJavascriptInterface
import kotlinx.coroutines.launch

internal abstract class BaseConfirm3DSFragment : BaseFragment<State, Confirm3DsSideEffect>() {

    private val binding: YpayFragmentConfirm3dsBinding by viewBinding(YpayFragmentConfirm3dsBinding::bind)

    /**
     * Null until the first Open3DS render and again after the view is destroyed, so a recreated
     * view gets a new facade.
     */
    private var webViewFacade: WebViewFacade? = null

    /**
     * Passed to the facade's init; subclasses that appear in a bottom sheet override it.
     */
    protected open val isBottomSheetFragment: Boolean = false

    protected abstract val webViewFacadeProvider: WebViewFacadeProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ypay_fragment_confirm_3ds, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the web view tied to the old view hierarchy before the reference is dropped.
        clearWebView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun render(state: State) {
        with(state) {
            renderDescription(description)
            render3dsState(uiState)
        }
    }

    private fun clearWebView() {
        webViewFacade?.destroy()
        webViewFacade = null
    }

    private fun initViews() {
        binding.ypayClose.setOnClickListener { viewModel.onBackPressed() }
    }

    /**
     * Must run while the view exists, since it uses requireView() both for the context and as the
     * parent that receives the facade's view in the stub's place.
     */
    private suspend fun initWebViewFacade(postMessageJavascriptInterfaces: List<PostMessageJavascriptInterface>): WebViewFacade =
        webViewFacadeProvider
            .provideWebViewFacade().apply {
                this.init(
                    requireView().context,
                    postMessageJavascriptInterfaces,
                    isBottomSheetFragment
                )
                binding.ypayWebviewStub.replaceStubWithView(
                    this.view,
                    requireView() as ViewGroup
                )
            }

    private fun open3DS(state: Confirm3DsUiState.Open3DS) {
        lifecycleScope.launch {
            // Reuses an existing facade, so later Open3DS renders skip init and the stub swap.
            val webView = webViewFacade ?: initWebViewFacade(state.postMessageJavascriptInterfaces)
            webViewFacade = webView
            // Loads only when no page is loaded yet, so re-rendering the same state does not
            // restart the challenge.
            if (webView.url == null) {
                webView.loadUrl(
                    url = state.challengeUrl,
                    headers = state.additionalHttpHeaders,
                    cookies = state.additionalCookies
                )
            }
        }
    }

    private fun render3dsState(state: Confirm3DsUiState) {
        when (state) {
            is Confirm3DsUiState.Initial -> {
                // no-op
            }
            is Confirm3DsUiState.Open3DS -> {
                open3DS(state)
            }
        }
    }

    private fun renderDescription(description: Description) {
        binding.ypayConfirm3dsTitle.setTextOrHide(description.labelRes?.let(::getString))
        // Joins the strings for the non-null ids with a newline, for example step1Res and textRes
        // give two lines, and only textRes gives one.
        binding.ypayConfirm3dsSubtitle.setTextOrHide(
            listOfNotNull(description.step1Res, description.textRes)
                .joinToString(separator = "\n") { getString(it) }
        )
    }

    private fun View.replaceStubWithView(otherView: View, parent: ViewGroup) {
        // Keeps the stub's index and layout params so the new view takes exactly its place.
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        parent.addView(otherView, index, this.layoutParams)
    }

    protected data class ContentDescription(
        @StringRes val textRes: Int?
    )
}
