/*
 * Holds the state of the card-binding 3DS screen, starting with an empty description and the
 * Initial UI state. start3ds moves the UI state to Open3DS with the given URL and no extra
 * headers, leaving the description as it was. Back presses close the bottom sheet through the
 * router. The view model also acts as a WebViewFacadeProvider by forwarding to the injected one,
 * so the fragment reaches the web view only through it.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.bindcard3ds

import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsUiState
import com.yandex.pay.base.presentation.confirm3ds.Description
import com.yandex.pay.base.presentation.confirm3ds.State
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class BindCard3dsViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    override val router: BottomSheetRouter,
) : BaseViewModel<State, Confirm3DsSideEffect>(
    initialState = State(
        description = Description(null, null, null),
        uiState = Confirm3DsUiState.Initial
    ),
    storeConfig = storeConfig,
    router = router
),
    WebViewFacadeProvider {
    override fun onBackPressed() {
        router.closeBottomSheet()
    }

    override suspend fun provideWebViewFacade(): WebViewFacade {
        return webViewFacadeProvider.provideWebViewFacade()
    }

    /**
     * The reducer copies the current state, so only uiState changes; calling this twice with one
     * URL leaves the same state.
     */
    fun start3ds(url3ds: String) {
        intent {
            reducer {
                state.copy(
                    uiState = Confirm3DsUiState.Open3DS(
                        challengeUrl = url3ds,
                        additionalHttpHeaders = emptyMap()
                    )
                )
            }
        }
    }

    /**
     * No assisted parameters, so create() takes no arguments and all constructor values come from
     * the graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<BindCard3dsViewModel>
}
