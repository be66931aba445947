/*
 * Shows an external URL in a web view whose root is set to the screen height. The view model comes
 * from a fragment-scoped DI component. render takes the web view facade from the first OpenUrl
 * state, attaches its view and loads the URL. onDestroyView destroys and drops the facade, so an
 * OpenUrl after the view is recreated attaches a fresh one.
 */
package com.yandex.pay.base.presentation.features.externallink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentExternalLinkBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.core.design.extensions.getScreenHeight
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.feature.webview.api.WebViewFacade

internal class ExternalLinkFragment() :
    BaseFragment<ExternalLinkUiState, ExternalLinkSideEffect>() {

    /**
     * Tied to the view from onCreateView, so initFacade works only while that view exists.
     */
    private val binding by viewBinding(YpayFragmentExternalLinkBinding::bind)

    // The view model factory comes from a fragment-scoped component created by the activity component.
    override val viewModel: ExternalLinkViewModel by viewModels {
        val component by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .externalLinkComponentFactory()
                .create()
        }
        val viewModelFactory: IViewModelFactory<ExternalLinkViewModel> = component.viewModelFactory
        // Gets the fragment arguments and the saved state handle of the current back-stack entry,
        // which is null when there is no current entry; the factory's kind decides whether the
        // view model receives that handle.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { savedStateHandle ->
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    /**
     * Null until the first OpenUrl render and again after onDestroyView.
     */
    private var webViewFacade: WebViewFacade? = null

    /**
     * Sets up the facade with the container's context and no URL interceptors, then adds its view
     * to the container.
     */
    private fun initFacade(webViewFacade: WebViewFacade): WebViewFacade {
        webViewFacade.init(
            context = binding.containerWebView.context,
            urlInterceptors = emptyList()
        )
        binding.containerWebView.addView(webViewFacade.view)
        return webViewFacade
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ypay_fragment_external_link, container, false)

        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = getScreenHeight()
        view.layoutParams = layoutParams

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webViewFacade?.destroy()
        webViewFacade = null
    }


    /**
     * Once a facade exists it is reused, so the facades in later OpenUrl states are ignored and
     * only their URL is loaded, with an empty map and an empty list.
     */
    override fun render(state: ExternalLinkUiState) {
        when (state) {
            ExternalLinkUiState.Initial ->
                Unit

            is ExternalLinkUiState.OpenUrl ->
                (webViewFacade ?: initFacade(state.webviewFacade)).also { webViewFacade ->
                    this.webViewFacade = webViewFacade
                }.loadUrl(state.url, emptyMap(), emptyList())
        }
    }
}
