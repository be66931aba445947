/*
 * Displays web content by pairing a classic WebView with a Compose layer drawn into a ComposeView,
 * both from one inflated layout. onCreateView may set FLAG_SECURE on the activity window from
 * view-model state. It also keeps the WebView and its container in fields that WebViewScreen can
 * reach through the fragment it is given. onDestroyView undoes this setup: it clears the flag,
 * detaches and destroys the WebView, and drops both references before calling super.
 */
package ru.welnonix.feature.webview.impl.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import layout.ScreenLayout

import ru.welnonix.R
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

import uikit.ComposeViews

import ru.welnonix.common.foundation.vm.BaseViewModel
import viewmodel.ScreenViewModel

import ru.welnonix.common.error.handler.ErrorHandler
import webtools.FileDownloadHandler
import webtools.JsBridge
import webtools.WebViewHandler

import webview.WebViewViewModel

@AndroidEntryPoint(ComposeFragment::class)
class WebViewFragment :
    Hilt_WebViewFragment(),
    CrossFeatureFragment {

    private val viewModel: WebViewViewModel by viewModels()

    @Inject
    lateinit var urlHandler: WebViewHandler

    @Inject
    lateinit var jsBridge: JsBridge

    @Inject
    lateinit var downloadListener: FileDownloadHandler

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var navigationState: WebViewHandler

    /**
     * These fields are null before onCreateView and after onDestroyView, so any reader must
     * null-check them.
     */
    var webViewContainer: View? = null
    var webView: WebView? = null

    override fun baseViewModel(): BaseViewModel<*> = viewModel

    override fun screenViewModel(): ScreenViewModel = viewModel

    @Composable
    override fun renderContent(viewModel: ScreenViewModel) {
        renderScreen(viewModel as WebViewViewModel)
    }

    @Composable
    fun renderScreen(viewModel: WebViewViewModel) {
        ScreenLayout.Content {
            WebViewScreen(viewModel, this@WebViewFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Blocks screenshots and screen recording while the state asks for it
        if (viewModel.stateHolder.state.value.secureScreen.isEnabled()) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val v = inflater.inflate(R.layout.fragment_web_view, container, false)
        webView = v.findViewById(R.id.webview)
        val composeView = v.findViewById<View>(R.id.compose_view) as ComposeView
        // Content reaches renderContent through screenViewModel(), so the cast there receives this
        // fragment's WebViewViewModel.
        ComposeViews.setScreenContent(composeView) {
            renderContent(screenViewModel())
        }

        webViewContainer = v.findViewById(R.id.webview_container)

        return v
    }

    override fun onDestroyView() {
        // The flag is cleared unconditionally, and clearing a flag that was never set changes
        // nothing.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        webView?.apply {
            webChromeClient = null
            // A plain WebViewClient replaces the current one so that later page callbacks no
            // longer reach it.
            webViewClient = WebViewClient()
            stopLoading()
            clearHistory()
            destroy()
        }
        // Nulling the references after destroy() stops the fragment from keeping the dead view
        // while it outlives its view.
        webView = null
        webViewContainer = null
        super.onDestroyView()
    }
}
