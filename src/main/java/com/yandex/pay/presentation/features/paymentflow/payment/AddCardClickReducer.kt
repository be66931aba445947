/*
 * Handles a tap on adding a new card. It builds a state that selects NewCard as the payment method
 * and sets the given pay button text and a matching legal text type. It then reports the selection
 * to metrica with the new card's position. The legal text comes from the view model's current
 * split plan when that plan is enabled; otherwise the card text is used.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.metrica.events.PaymentMethodSetup
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.core.mvi.components.StateContext
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState

internal class AddCardClickReducer(
    private val viewModel: PaymentViewModel,
    private val payButtonText: BottomBarState.PayButtonText,
) : (StateContext<PaymentUiState>) -> PaymentUiState {

    override fun invoke(reducer: StateContext<PaymentUiState>): PaymentUiState {
        // A split view state that exists but is not enabled counts as no plan, so the legal text
        // falls back to Card.
        val selectedSplitPlan = viewModel.currentSplitViewState?.takeIf { it.isEnabled }
        val bottomBarLegalTextType = selectedSplitPlan?.let { with(viewModel) { it.getLegalTextTypeForSelectedSplitPlan() } }
            ?: BottomBarState.LegalTextType.Card

        val newState = reducer.state.copy(
            bottomBarState = reducer.state.bottomBarState.copy(
                payButtonText = payButtonText,
                legalTextType = bottomBarLegalTextType,
            ),
            contentState = reducer.state.contentState.copy(
                selectedPaymentMethod = SelectedPaymentMethod.NewCard,
            ),
        )

        with(viewModel) {
            // The index is computed from the state before this click, so the newly selected card
            // is not counted among the saved cards.
            val addPlayCardExist = reducer.state.contentState.plusCard != null
            // The new card goes after the saved cards and the Plus card, if any.
            val newCardIndex = reducer.state.contentState.cards.size + (if (addPlayCardExist) 1 else 0) + 1
            // With two saved cards and a Plus card the index is 2 + 1 + 1 = 4; without the Plus
            // card it is 3.
            val method = PaymentMethodSetup.Method.NewCard(newCardIndex)
            metrica.send(event = PaymentMethodSetup.PaymentMethodSelected(method = method, selectedByUser = true))
        }

        return newState
    }
}
