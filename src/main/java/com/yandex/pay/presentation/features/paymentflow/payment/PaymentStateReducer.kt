/*
 * Reducer that merges freshly computed payment values into the current payment UI state and
 * reports split-payment setup to metrics as a side effect. The constructor captures the new
 * values. Invoking it with a state context sends metrics, then derives the pay button state, the
 * legal text type and the plus-points view. It returns a copy of the state with the bottom bar and
 * content filled in and the content view set to CONTENT. Several values come from view model
 * helpers.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.paymentsheet.PaymentDetails
import com.yandex.pay.base.metrica.events.PaymentMethodSetup
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.PlusPointsState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.feature.splitview.model.SplitViewState
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class PaymentStateReducer(
    private val splitViewState: SplitViewState?,
    private val viewModel: PaymentViewModel,
    private val plusPointsState: PlusPointsState,
    private val isYaBank: Boolean?,
    private val payButtonText: BottomBarState.PayButtonText,
    private val summaryState: SummaryState,
    private val isSbpAvailable: Boolean,
    private val isNewSbpPaymentAvailable: Boolean,
    private val paymentDetails: PaymentDetails,
    private val unavailableSplit: PaymentContentState.UnavailableSplit?,
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(stateContext: StateContext<PaymentUiState>): PaymentUiState {
        // Split plans are reported only when the current state has no split view and the new one
        // is non-null. Running the reducer again with split already shown does not resend them.
        if (stateContext.state.contentState.splitViewState == null && splitViewState != null) {
            viewModel.metrica.send(
                PaymentMethodSetup.SplitPlans(
                    splitViewState.plansState.allPlans.map { viewModel.toMetricaSplitPlan(it) }
                )
            )
        }

        // Availability is sent on every invocation. With no split view or no plans, both flags are
        // false.
        viewModel.metrica.send(
            PaymentMethodSetup.AvailableSplit(
                splitViewState?.plansState?.allPlans?.isNotEmpty() ?: false,
                // true when at least one plan can be taken without a first payment
                splitViewState?.plansState?.allPlans?.any {
                    !it.isFirstPayRequired
                } ?: false
            )
        )
        // A disabled button is re-enabled, and any other button state is kept as it is.
        val buttonState =
            if (stateContext.state.bottomBarState.buttonState == BottomBarState.PayButtonState.DISABLED) {
                BottomBarState.PayButtonState.ENABLED
            } else {
                stateContext.state.bottomBarState.buttonState
            }

        // Split legal text applies only when a split view exists and is enabled. Otherwise the
        // text follows the payment method already selected in the current state.
        val legalTextType = if (splitViewState != null && splitViewState.isEnabled) {
            // Only a selected plan that needs an upgrade gets the credit-split text. With no
            // selected plan the value is null, which falls back to the default split text, the
            // same as false.
            when (splitViewState.plansState.selectedPlan?.isUpgradeRequired) {
                true -> BottomBarState.LegalTextType.CreditSplit(viewModel.creditSplitLegalText)
                false -> BottomBarState.LegalTextType.DefaultSplit
                null -> BottomBarState.LegalTextType.DefaultSplit
            }
        } else {
            val selectedPayment = stateContext.state.contentState.selectedPaymentMethod
            when (selectedPayment) {
                is SelectedPaymentMethod.Sbp -> BottomBarState.LegalTextType.Sbp
                else -> BottomBarState.LegalTextType.Card
            }
        }

        // The plus-points view is computed before the copy because its isLimited flag decides the
        // SBP amount below.
        val plusStateView = viewModel.toPlusStateView(
            plusPointsState = plusPointsState,
            isYaBank = isYaBank,
        )

        // For amountForSbp, if plusStateView.isLimited is false, or cashback or sbpTotalAmount is
        // null, the value is the string "0". Only a limited view with a cashback amount uses
        // sbpTotalAmount. isSplitDisabled is true whenever the split legal text above was not
        // chosen.
        return stateContext.state.let { state ->
            state.copy(
                bottomBarState = state.bottomBarState.copy(
                    legalTextType = legalTextType,
                    buttonState = buttonState,
                    payButtonText = payButtonText,
                    plusStateView = plusStateView,
                    isSplitDisabled = splitViewState == null || !splitViewState.isEnabled,
                ),
                contentState = state.contentState.copy(
                    stateView = PaymentContentState.StateView.CONTENT,
                    splitViewState = splitViewState,
                    summaryItemState = viewModel.toSummaryItemStateView(summaryState),
                    sbpTokensState = state.contentState.sbpTokensState.copy(
                        sbpAvailable = isSbpAvailable,
                        isNewSbpPaymentAvailable = isNewSbpPaymentAvailable,
                        amountForSbp = (if (plusStateView.isLimited) paymentDetails.cashback?.sbpTotalAmount else null)
                            ?: "0",
                    ),
                    unavailableSplit = unavailableSplit,
                ),
            )
        }
    }
}
