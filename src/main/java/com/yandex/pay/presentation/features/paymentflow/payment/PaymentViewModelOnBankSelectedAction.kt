/*
 * Routes the outcome of the SBP bank picker back into a waiting payment. On a selection it
 * suspends until the payment interactor's transaction asks for a new SBP token, finds the chosen
 * bank by member id in the banks repository's current state, and emits that bank into the
 * request's bank selection flow. If the flow or the bank is missing, it reports to metrica, stops
 * the payment and shows the default error snackbar. A cancellation only stops the payment.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

internal class PaymentViewModelOnBankSelectedAction(
    private val selectedBankIdResult: SelectedBankIdResult,
    private val viewModel: PaymentViewModel
) {
    suspend operator fun invoke(context: IntentContext<PaymentUiState, PaymentSideEffect>) {
        when (selectedBankIdResult) {
            is SelectedBankIdResult.Selected -> {
                // transactionState() is a flow here. The first() call below suspends this intent
                // until a matching state arrives, and throws NoSuchElementException if the flow
                // completes without one.
                val transaction = viewModel.paymentInteractor.transactionState()
                // Waits for the first transaction state that requests a new SBP token
                val initialState = transaction
                    .mapNotNull { it as? TransactionState.NewSbpTokenRequest }
                    .first()
                val bankSelectionBridge = initialState.bankSelectionBridge
                val bankSelectionFlow = bankSelectionBridge?.bankSelectionFlow
                // Reads a snapshot of the banks state without waiting for it. If the state is not
                // Data yet, both banksData and selectedBank are null.
                val banksState = viewModel.availablePaymentsBanksRepository.stateFlow.value

                val banksData = (banksState as? AvailablePaymentsBanksRepository.State.Data)?.banksSet
                val selectedBank = banksData?.firstOrNull { bank ->
                    bank.data.memberId.id == selectedBankIdResult.id
                }
                when {
                    // This branch is checked first, so a missing bridge is reported even when the
                    // bank is also missing. The order also lets the else branch use
                    // bankSelectionFlow as non-null.
                    bankSelectionFlow == null -> {
                        viewModel.metrica.reportException(
                            NullPointerException("BankSelectionBridge"),
                            "NullSelectionBridgeOnBankSelected"
                        )
                        context.sideEffect(PaymentSideEffect.StopPaymentProcess)
                        viewModel.snackbarDataEmitter.emitSnackbarData(
                            SnackbarEvent.createDefaultErrorSnackbarEvent()
                        )
                    }

                    selectedBank == null -> {
                        viewModel.metrica.reportLogicError("NullBankOnBankSelected")
                        context.sideEffect(PaymentSideEffect.StopPaymentProcess)
                        viewModel.snackbarDataEmitter.emitSnackbarData(
                            SnackbarEvent.createDefaultErrorSnackbarEvent()
                        )
                    }

                    else -> bankSelectionFlow.emit(selectedBank)
                }
            }

            is SelectedBankIdResult.Cancelled -> {
                context.sideEffect(PaymentSideEffect.StopPaymentProcess)
            }
        }
    }
}
