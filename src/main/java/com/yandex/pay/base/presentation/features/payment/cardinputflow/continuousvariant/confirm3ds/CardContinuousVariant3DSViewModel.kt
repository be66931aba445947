/*
 * Runs the 3-D Secure confirmation screen of the continuous add-card flow. It watches the shared
 * CardBindingInteractor and switches the screen to the challenge page only when a ThreeDSChallenge
 * arrives. Error and Success states only report metrics. Construction fixes the description text
 * and starts observing, back press leaves the screen, and web-view requests are forwarded to the
 * injected provider.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.metrica.events.EventContinuesAddCardFlow
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsSideEffect
import com.yandex.pay.base.presentation.confirm3ds.Confirm3DsUiState
import com.yandex.pay.base.presentation.confirm3ds.Description
import com.yandex.pay.base.presentation.confirm3ds.State
import com.yandex.pay.base.presentation.navigation.ISharedScreensSetup
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The sharedScreensSetup flag is read once, while the initial state is built. When
 * is3DSSStepsIndicationEnable() returns false, step1Res is null and stays null, because no later
 * code here changes the description.
 */
internal class CardContinuousVariant3DSViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    sharedScreensSetup: ISharedScreensSetup,
    private val cardBindingInteractor: CardBindingInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    internal val metrica: Metrica,
    override val router: BottomSheetRouter,
) : BaseViewModel<State, Confirm3DsSideEffect>(
    initialState = State(
        description = Description(
            labelRes = R.string.ypay_confirm_add_card_label,
            textRes = R.string.ypay_confirm_payment_text,
            step1Res = if (sharedScreensSetup.is3DSSStepsIndicationEnable()) R.string.ypay_confirm_payment_step_1 else null,
        ),
        uiState = Confirm3DsUiState.Initial,
    ),
    storeConfig = storeConfig,
    router = router,
), WebViewFacadeProvider {

    init {
        // Collection starts before the ShowCard3Ds event is sent, and both happen once for each
        // view model instance.
        observeCardBindingInteractor()
        metrica.send(EventContinuesAddCardFlow.ShowCard3Ds)
    }

    private fun observeCardBindingInteractor() {
        intent {
            // The block runs once for every binding state emitted. Nothing in this class cancels
            // the collection, so its lifetime is that of the scope intent runs it in.
            cardBindingInteractor.cardBindingState.collect {
                // Each CardBindingState subtype has its own branch. Authorized, Initial, Loading
                // and NotStarted are ignored on purpose, so they change neither the state nor the
                // metrics.
                when (it) {
                    is CardBindingState.Authorized -> Unit
                    is CardBindingState.Initial -> Unit
                    is CardBindingState.Loading -> Unit
                    is CardBindingState.NotStarted -> Unit
                    is CardBindingState.Error -> {
                        metrica.send(EventContinuesAddCardFlow.ErrorCard3ds)
                    }
                    is CardBindingState.Success -> {
                        metrica.send(EventContinuesAddCardFlow.SuccessCard3Ds)
                    }

                    is CardBindingState.ThreeDSChallenge -> reducer {
                        // Example: a challenge with URL u and headers h turns uiState from Initial
                        // into Open3DS(u, h), and copy keeps the description. A later challenge
                        // replaces the earlier URL and headers.
                        state.copy(
                            uiState = Confirm3DsUiState.Open3DS(
                                challengeUrl = it.challengeUrl,
                                additionalHttpHeaders = it.headers,
                            ),
                        )
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Cancel3ds is sent after goBack returns, whatever uiState is current, even once a
        // challenge page has opened.
        router.goBack().also {
            metrica.send(EventContinuesAddCardFlow.Cancel3ds)
        }
    }

    /**
     * This lets the view model itself act as a WebViewFacadeProvider. Each call is forwarded to
     * the injected provider, and no result is cached here.
     */
    override suspend fun provideWebViewFacade(): WebViewFacade {
        return webViewFacadeProvider.provideWebViewFacade()
    }

    @AssistedFactory
    fun interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardContinuousVariant3DSViewModel>
}
