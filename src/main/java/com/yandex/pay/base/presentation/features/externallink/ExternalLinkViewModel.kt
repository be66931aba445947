/*
 * Reads a URL from the saved state once, at creation, and either moves the screen to a state that
 * carries that URL with a web view facade or leaves the screen through the router. The saved state
 * handle is passed in through the assisted factory, and the other dependencies are injected.
 */
package com.yandex.pay.base.presentation.features.externallink

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class ExternalLinkViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    @Assisted
    private val savedStateHandle: SavedStateHandle,
    router: FullscreenRouter,
    internal val webViewFacadeProvider: WebViewFacadeProvider
) : BaseViewModel<ExternalLinkUiState, ExternalLinkSideEffect>(ExternalLinkUiState.Initial, storeConfig, router) {

    companion object {
        /**
         * Key under which the URL string must be stored in the saved state; if it is missing, the
         * screen goes back at once.
         */
        const val EXTERNAL_LINK_HANDLE_KEY = "url"
    }

    init {
        initViewModel(savedStateHandle)
    }

    private fun initViewModel(savedStateHandle: SavedStateHandle) = intent {
        val url = savedStateHandle.get<String>(EXTERNAL_LINK_HANDLE_KEY)
        // The facade is requested before the null check, so it is obtained even when the screen
        // then goes back.
        val webViewFacade = webViewFacadeProvider.provideWebViewFacade()
        if (url != null) {
            reducer { ExternalLinkUiState.OpenUrl(url, webViewFacade) }
        } else {
            router.goBack()
        }
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<ExternalLinkViewModel>
}
