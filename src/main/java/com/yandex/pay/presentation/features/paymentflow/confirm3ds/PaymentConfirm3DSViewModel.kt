/*
 * Drives the 3-D Secure confirmation screen. On creation it subscribes to the payment interactor's
 * transaction state. When a ThreeDSChallenge arrives, it moves the UI state to Open3DS, carrying
 * the challenge URL, headers, cookies and JavaScript interfaces for the web view. Every other
 * state, and null, leaves the screen unchanged. It also serves web view facades by delegating to
 * the injected provider, and it turns back navigation into finishing the payment.
 */
package com.yandex.pay.presentation.features.paymentflow.confirm3ds

import com.yandex.pay.base.core.models.transaction.TransactionState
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
import com.yandex.pay.core.strings.R
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.feature.webview.api.WebViewFacade
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The screen starts with the confirm-payment label and the Initial UI state, and keeps them until
 * a challenge state is collected.
 */
internal class PaymentConfirm3DSViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    private val paymentInteractor: PaymentInteractor,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    override val router: FullscreenRouter,
    private val finishHandler: FinishPaymentHandler,
) : BaseViewModel<State, Confirm3DsSideEffect>(
    initialState = State(
        description = Description(
            labelRes = R.string.ypay_confirm_payment_label
        ),
        uiState = Confirm3DsUiState.Initial,
    ),
    storeConfig = storeConfig,
    router = router
), WebViewFacadeProvider {

    init {
        // Subscribing here means the screen follows the transaction state from construction,
        // without waiting for any user action.
        observeConfirm3DSProcessor()
    }

    private fun observeConfirm3DSProcessor() {
        intent {
            paymentInteractor.transactionState().collect {
                // Only ThreeDSChallenge changes the state. The other listed states and null map to
                // empty branches, so an error or success does not alter this screen.
                when(it) {
                    is TransactionState.Authorized,
                    is TransactionState.Error,
                    is TransactionState.Fingerprinting,
                    is TransactionState.Initial,
                    is TransactionState.NotStarted,
                    is TransactionState.Success,
                    is TransactionState.Loading,
                    is TransactionState.NewSbpTokenRequest, null -> {}

                    is TransactionState.ThreeDSChallenge -> reducer {
                        // Each new challenge replaces the whole uiState, so a second challenge
                        // overwrites the first one's URL and headers, while the description is
                        // kept.
                        state.copy(uiState = Confirm3DsUiState.Open3DS(
                            it.challengeUrl,
                            it.headers,
                            it.cookies,
                            it.postMessageJavascriptInterfaces
                        ))
                    }
                }
            }
        }
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentConfirm3DSViewModel>

    /**
     * Returns whatever facade the injected provider supplies; the view model adds nothing of its
     * own.
     */
    override suspend fun provideWebViewFacade(): WebViewFacade {
        return webViewFacadeProvider.provideWebViewFacade()
    }

    /**
     * Back press does not pop this screen; it hands control to the finish handler, which ends the
     * payment flow.
     */
    override fun onBackPressed() {
        finishHandler.finish()
    }
}
