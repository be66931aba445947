/*
 * Handles the split switch. It writes the requested flag into the split state, sets the pay button
 * and legal text to match, and reports the toggle to metrica. When split is turned on, it also
 * reports the default plan.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.metrica.events.PaymentMethodSetup
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.BottomBarState.LegalTextType
import com.yandex.pay.base.presentation.features.payment.BottomBarState.PayButtonText
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class OnSplitEnableClickReducer(
    private val isEnabled: Boolean,
    private val viewModel: PaymentViewModel,
    private val payButtonText: PayButtonText
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        // With no split state the switch has no effect: the state is returned unchanged and
        // nothing is reported.
        val splitViewState = context.state.contentState.splitViewState ?: return context.state
        // The Sbp check comes first, so enabling split while Sbp is selected still shows Sbp text.
        // NewSbpToken is not matched here and follows the split flag.
        val legalTextType = when {
            context.state.contentState.selectedPaymentMethod is SelectedPaymentMethod.Sbp -> LegalTextType.Sbp
            isEnabled -> with(viewModel) { splitViewState.getLegalTextTypeForSelectedSplitPlan() }
            else -> LegalTextType.Card
        }

        // Enabling split disables the pay button, and disabling split enables it again.
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = if (isEnabled) BottomBarState.PayButtonState.DISABLED else BottomBarState.PayButtonState.ENABLED,
                legalTextType = legalTextType,
                payButtonText = payButtonText,
            ),

            contentState = context.state.contentState.copy(
                splitViewState = splitViewState.copy(
                    isEnabled = isEnabled,
                )
            )
        ).also {
            // Unlike the plan click reducer, this sends ToggleSplit on every call, even when the
            // flag did not change.
            viewModel.metrica.send(
                PaymentMethodSetup.ToggleSplit(isEnabled)
            )
            if (isEnabled) {
                // The plan comes from the state before the copy, whose plans are the same because
                // only isEnabled changed. With no selected plan, only the toggle event goes out.
                val selectedPlan =
                    splitViewState.plansState.selectedPlan ?: return@also
                viewModel.metrica.send(
                    PaymentMethodSetup.SelectSplitPlan(
                        plan = with(viewModel) { selectedPlan.toMetricaSplitPlan() },
                        selectType = PaymentMethodSetup.SelectSplitPlan.SelectType.DEFAULT,
                    )
                )
            }
        }
    }
}
