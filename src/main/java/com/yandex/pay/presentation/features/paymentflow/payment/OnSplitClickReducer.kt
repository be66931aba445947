/*
 * Handles a click on a split plan. It marks the plan's constructor as selected, turns split on,
 * recomputes the legal text from the current payment method and the plan, and disables the pay
 * button. After the new state is built, it sends analytics events to metrica, so every invocation
 * both returns state and reports.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.metrica.events.PaymentMethodSetup
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.BottomBarState.LegalTextType
import com.yandex.pay.base.presentation.features.payment.BottomBarState.PayButtonText
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class OnSplitClickReducer(
    private val viewModel: PaymentViewModel,
    private val plan: SplitPlan,
    private val payButtonText: PayButtonText
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(context: StateContext<PaymentUiState>): PaymentUiState {
        // Without split state there is no plan to select, so the state is returned as is and no
        // events are sent.
        val splitViewState = context.state.contentState.splitViewState
            ?: return context.state

        // Only the selected constructor and the enabled flag change; the other plan data is kept.
        val newSplitViewState = splitViewState.copy(
            plansState = splitViewState.plansState.copy(
                selectedConstructor = plan.constructorId
            ),
            isEnabled = true,
        )
        // Card, Plus card and new card all take the legal text of the clicked plan, looked up by
        // its constructor id. Both SBP variants always show Sbp text, whichever plan is clicked.
        val legalTextType = when (val selectedPaymentMethod =
            context.state.contentState.selectedPaymentMethod) {
            is SelectedPaymentMethod.Card,
            SelectedPaymentMethod.PlusCard,
                -> with(viewModel) { splitViewState.getLegalTextTypeForSplitPlanByConstructorId(
                plan.constructorId
            ) }

            SelectedPaymentMethod.NewCard -> with(viewModel) { splitViewState.getLegalTextTypeForSplitPlanByConstructorId(
                plan.constructorId
            ) }
            is SelectedPaymentMethod.Sbp, SelectedPaymentMethod.NewSbpToken -> LegalTextType.Sbp


        }

        // This value is captured before the copy, so ToggleSplit(true) fires only on an off-to-on
        // change. Clicking a second plan while split is already on sends no toggle event.
        val oldIsEnabled = splitViewState.isEnabled
        return context.state.copy(
            bottomBarState = context.state.bottomBarState.copy(
                payButtonState = BottomBarState.PayButtonState.DISABLED,
                legalTextType = legalTextType,
                payButtonText = payButtonText,
            ),
            contentState = context.state.contentState.copy(
                splitViewState = newSplitViewState,
            )
        ).also { newState ->
            if (!oldIsEnabled && newState.contentState.splitViewState?.isEnabled == true) {
                viewModel.metrica.send(PaymentMethodSetup.ToggleSplit(true))
            }
            // The plan is read from the new state, after selectedConstructor was set. If no
            // selected plan is found, no SelectSplitPlan event is sent.
            newState.contentState.splitViewState?.plansState?.selectedPlan?.let {
                viewModel.metrica.send(
                    PaymentMethodSetup.SelectSplitPlan(
                        plan = with(viewModel) { it.toMetricaSplitPlan() },
                        selectType = PaymentMethodSetup.SelectSplitPlan.SelectType.USER_SELECTED,
                    )
                )
            }
        }
    }
}
