/*
 * Drives one payment attempt for the payment graph. startPayment builds an analytics funnel and
 * collects the interactor's transaction states in viewModelScope. Each distinct state goes to the
 * funnel first and then maps to a local screen (loading, 3DS, success or error), while some states
 * cause no navigation. A network connection error instead restarts the payment fragment and resets
 * the interactor. Only one collection job is kept; starting again cancels the previous one.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.metrica.events.EventPaymentProcess
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor.Method
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorUrlFlow
import com.yandex.pay.domain.usecases.transaction.metrics.PaymentProcessFunnel
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.presentation.navigation.screen.PayPaymentScreens

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PaymentGraphViewModel @AssistedInject constructor(
    internal val router: FullscreenRouter,
    private val paymentInteractor: PaymentInteractor,
    private val restartPaymentHandler: RestartPaymentHandler,
    private val metrica: Metrica,
) : ViewModel() {

    /**
     * Holds the running state collection so that a new start or a stop can cancel it. It is null
     * before the first start and after stopPayment.
     */
    private var processingJob: Job? = null

    /**
     * Fixed at construction: a PaymentInteractorUrlFlow instance is tagged as URL flow, and any
     * other interactor as cart flow.
     */
    private val paymentFlow = when (paymentInteractor) {
        is PaymentInteractorUrlFlow -> EventPaymentProcess.PaymentType.URL_FLOW
        else -> EventPaymentProcess.PaymentType.CART_FLOW
    }

    private fun getPaymentMethodEvent(method: Method) = when (method) {
        is Method.Card -> EventPaymentProcess.PaymentMethod.CARD
        is Method.SbpToken -> EventPaymentProcess.PaymentMethod.SBP
    }

    private fun getSplitType(splitPlan: SplitPlan?) = when {
        splitPlan == null -> EventPaymentProcess.SplitType.NO_SPLIT
        splitPlan.isUpgradeRequired -> EventPaymentProcess.SplitType.UPGRADED_SPLIT
        else -> EventPaymentProcess.SplitType.BNPL_SPLIT
    }

    private fun paymentProcess(method: Method, splitPlan: SplitPlan?) {
        val funnel = PaymentProcessFunnel(
            metrica = metrica,
            paymentType = paymentFlow,
            splitType = getSplitType(splitPlan),
            paymentMethod = getPaymentMethodEvent(method),
        )
        // The previous job is cancelled first so that two collections never navigate at the same
        // time when startPayment is called twice.
        processingJob?.cancel()
        processingJob = viewModelScope.launch {
            // distinctUntilChanged drops a state equal to the one just before it. A repeated state
            // therefore reaches the funnel and router once in a row.
            paymentInteractor.processPayment(method, splitPlan).distinctUntilChanged().collect { state ->
                funnel.send(state)
                when (state) {
                    is TransactionState.NotStarted,
                    is TransactionState.Initial,
                    is TransactionState.Authorized,
                    is TransactionState.NewSbpTokenRequest,
                    is TransactionState.Fingerprinting -> {
                        /* NOTHING */
                    }
                    is TransactionState.Loading -> {
                        router.navToLocal(PayPaymentScreens.LoadingScreen.screenKey)
                    }
                    is TransactionState.ThreeDSChallenge -> {
                        router.navToLocal(PayPaymentScreens.Payment3DSScreen.screenKey)
                    }
                    is TransactionState.Error -> {
                        transactionError(state.exception)
                    }
                    is TransactionState.Success -> {
                        router.navToLocal(PayPaymentScreens.SuccessScreen.screenKey)
                    }
                }
            }
        }
    }

    private suspend fun transactionError(exception: TransactionError) {
        when (exception) {
            is TransactionError.ErrorNetworkConnection -> {
                // For a lost connection the flow restarts at the payment fragment and the
                // interactor is reset, rather than showing the error screen.
                restartPaymentHandler.restart(R.id.ypay_paymentfragment)
                paymentInteractor.reset()
            }
            else -> {
                router.navToLocal(PayPaymentScreens.ErrorScreen.screenKey)
            }
        }
    }

    internal fun startPayment(method: Method, splitPlan: SplitPlan?) {
        paymentProcess(method, splitPlan)
    }

    /**
     * The interactor is reset inside a new coroutine, and only then is the collection job
     * cancelled and its reference dropped. The returned Job lets callers wait for this.
     */
    internal fun stopPayment() = viewModelScope.launch {
        paymentInteractor.reset()
        processingJob?.cancel()
        processingJob = null
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentGraphViewModel>
}
