/*
 * Drives the 3DS confirmation screen of the card-return flow. It starts with the add-card
 * confirmation texts and an Initial UI state, then listens to the card binding interactor's state
 * stream. A ThreeDSChallenge replaces the UI state with Open3DS, carrying the challenge URL and
 * headers. Success, loading and error only send metrics events. A back press navigates back and
 * reports the cancellation, and the view model also acts as the WebViewFacadeProvider by
 * forwarding to the injected provider.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.metrica.events.EventReturnAddCardFlow
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsUiState
import com.yandex.pay.base.presentation.confirm3ds.Description
import com.yandex.pay.base.presentation.confirm3ds.State
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Implements WebViewFacadeProvider itself so the fragment can hand this view model over as its
 * provider.
 */
internal class CardReturnVariant3DSViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    private val cardBindingInteractor: CardBindingInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    private val metrica: Metrica,
    override val router: FullscreenRouter,
) : BaseViewModel<State, Confirm3DsSideEffect>(
    State(
        Description(
            R.string.ypay_confirm_add_card_label,
            R.string.ypay_confirm_payment_text,
            null,
        ),
        Confirm3DsUiState.Initial,
    ),
    storeConfig,
    router,
),
    WebViewFacadeProvider {

    init {
        // Subscription starts in init, before any user action, and Show3Ds is sent once per view
        // model instance.
        observeCardBindingInteractor()
        metrica.send(EventReturnAddCardFlow.Show3Ds)
    }

    private fun observeCardBindingInteractor() {
        intent {
            // Each emitted binding state is handled in order inside the intent. Only
            // ThreeDSChallenge changes screen state; the other states either send a metrics event
            // or are ignored.
            cardBindingInteractor.cardBindingState.collect { bindingState ->
                when (bindingState) {
                    is CardBindingState.ThreeDSChallenge -> reducer {
                        // Keeps the description and swaps only uiState, so a repeated challenge
                        // replaces the previous URL and headers.
                        state.copy(
                            uiState = Confirm3DsUiState.Open3DS(
                                bindingState.challengeUrl,
                                bindingState.headers,
                            ),
                        )
                    }
                    is CardBindingState.Success -> metrica.send(EventReturnAddCardFlow.Success3Ds)
                    is CardBindingState.Loading -> metrica.send(EventReturnAddCardFlow.Loading)
                    is CardBindingState.Error -> metrica.send(EventReturnAddCardFlow.Error3ds)
                    is CardBindingState.Initial,
                    is CardBindingState.Authorized,
                    is CardBindingState.NotStarted,
                    -> {
                        // noop
                    }
                }
            }
        }
    }

    /**
     * Navigates back first, then logs Cancel3ds. Nothing here calls the interactor, so the binding
     * itself is not touched.
     */
    override fun onBackPressed() {
        router.goBack()
        metrica.send(EventReturnAddCardFlow.Cancel3ds)
    }

    override suspend fun provideWebViewFacade(): WebViewFacade = webViewFacadeProvider.provideWebViewFacade()

    /**
     * An empty-args factory, because the view model takes no runtime arguments; the fragment
     * therefore calls create() without a SavedStateHandle.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardReturnVariant3DSViewModel>
}
