/*
 * Drives the add-card 3-D Secure screen by turning card-binding states into UI state. It starts
 * with a fixed description and an Initial UI state. Once built, it collects the interactor's
 * binding-state flow. Only a ThreeDSChallenge state changes anything: it moves the UI to Open3DS
 * with the challenge URL and headers, and every other state leaves the UI as it is. Back presses
 * go to the bottom-sheet router, and web view facade requests are passed to the injected provider.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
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
import com.yandex.pay.core.strings.R
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class AddCardConfirm3DSViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    private val cardBindingInteractor: CardBindingInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    override val router: BottomSheetRouter,
) : BaseViewModel<State, Confirm3DsSideEffect>(
    State(
        description = Description(
            labelRes = R.string.ypay_confirm_add_card_label,
            textRes = R.string.ypay_confirm_payment_text,
            step1Res = null
        ),
        uiState = Confirm3DsUiState.Initial
    ),
    storeConfig,
    router
), WebViewFacadeProvider {

    /**
     * Collection starts at construction, so a challenge emitted before the view is created still
     * reaches the state.
     */
    init {
        observeCardBindingInteractor()
    }

    private fun observeCardBindingInteractor() {
        intent {
            // This collects inside intent for as long as the flow keeps emitting, so the screen
            // follows every later binding state.
            cardBindingInteractor.cardBindingState.collect {
                when(it) {
                    is CardBindingState.Initial,
                    is CardBindingState.Authorized,
                    is CardBindingState.Error,
                    is CardBindingState.Success -> { }

                    is CardBindingState.ThreeDSChallenge -> reducer {
                        // Each new challenge replaces the previous URL and headers, so the web
                        // view always gets the latest one.
                        state.copy(uiState = Confirm3DsUiState.Open3DS(it.challengeUrl, it.headers))
                    }

                    is CardBindingState.NotStarted, is CardBindingState.Loading -> {}
                }
            }
        }
    }

    /**
     * Pops the bottom sheet back stack and does not cancel or reset the binding in the interactor.
     */
    override fun onBackPressed() {
        router.goBack()
    }

    override suspend fun provideWebViewFacade(): WebViewFacade {
        return webViewFacadeProvider.provideWebViewFacade()
    }

    /**
     * An empty-args factory, so AddCardConfirm3DSFragment builds this view model without a
     * SavedStateHandle.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardConfirm3DSViewModel>
}
