/*
 * Drives the payment loading screen. On creation it collects the payment interactor's transaction
 * state stream and copies the title and subtitle text ids of each Loading state into the screen
 * state, while all other transaction states leave the screen unchanged. Back presses are routed to
 * the finish handler instead of going through the base class handling.
 */
package com.yandex.pay.presentation.features.paymentflow.loading

import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.presentation.features.loading.BaseLoadingViewModel
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class PaymentLoadingViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    private val paymentInteractor: PaymentInteractor,
    private val finishHandler: FinishPaymentHandler,
) : BaseLoadingViewModel(storeConfig, router, getUserDetailsUseCase) {

    init {
        // Called from init, so the screen follows the transaction state as soon as the view model
        // exists, with no extra call from the fragment.
        observeConfirm3DSProcessor()
    }

    private fun observeConfirm3DSProcessor() {
        intent {
            paymentInteractor
                .transactionState()
                .collect { transactionState ->
                    when (transactionState) {
                        is TransactionState.Loading -> reducer {
                            // Only the two text ids change, and copy keeps every other field of
                            // the current state. So each new Loading emission with different ids
                            // swaps the shown texts in place, and a repeated emission with the
                            // same ids produces an equal state.
                            state.copy(
                                titleId = transactionState.titleTextId,
                                subTitleId = transactionState.subTitleTextId
                            )
                        }
                        is TransactionState.Error,
                        is TransactionState.Authorized,
                        is TransactionState.Fingerprinting,
                        is TransactionState.Initial,
                        is TransactionState.NewSbpTokenRequest,
                        is TransactionState.NotStarted,
                        is TransactionState.Success,
                        is TransactionState.ThreeDSChallenge,
                        -> Unit
                    }
                }
        }
    }

    /**
     * Pressing back on this screen goes to the finish handler rather than the base loading view
     * model's behavior.
     */
    override fun onBackPressed() {
        finishHandler.finish()
    }

    /**
     * Declared as an empty-args factory with no assisted parameters, so the fragment's when branch
     * reaches create() without passing the saved state handle.
     */
    @AssistedFactory
    interface Factory :
        IViewModelFactory.IEmptyArgsViewModelFactory<PaymentLoadingViewModel>
}
