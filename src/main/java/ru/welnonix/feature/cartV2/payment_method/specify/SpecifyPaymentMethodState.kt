/*
 * Holds the immutable view state for choosing a payment method and derives button visibility and
 * the active mode from its stored fields. The mode can move to EDIT while initialMode keeps the
 * mode the screen opened in, which the edit-button check relies on. A non-null cardToUnregister
 * marks an unregistration in progress.
 */
package ru.welnonix.feature.cartV2.payment_method.specify

import app.order.OrderAction
import app.payment3.PaymentMethodState
import state.ViewState
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

data class SpecifyPaymentMethodState(
    val navigationSource: SpecifyPaymentMethodNavigationSource = SpecifyPaymentMethodNavigationSource.UNKNOWN,
    val initialMode: OrderAction = OrderAction.UNKNOWN,
    val mode: OrderAction = initialMode,
    val items: List<PaymentMethodState> = emptyList(),
    val cartPrice: Long = 0L,
    val cardToUnregister: PaymentMethodDto.Card.Added? = null,
    val selectedPaymentMethodDto: PaymentMethodDto? = null
): ViewState {

    /**
     * Tied directly to pay mode, so it is false in SELECT or EDIT mode.
     */
    val isPayBtnVisible: Boolean
        get() = isPayModeEnabled

    val isPayModeEnabled: Boolean
        get() = mode == OrderAction.PAY

    val isSelectModeEnabled: Boolean
        get() = mode == OrderAction.SELECT

    // Shown only while a card remains among the items once the card being unregistered is left out
    val isEditBtnVisible: Boolean
        get() = (initialMode == OrderAction.SELECT || initialMode == OrderAction.PAY) &&
                items.any { it is PaymentMethodState.Card && it.paymentMethodDto != cardToUnregister } &&
                !isEditModeEnabled

    val isEditModeEnabled: Boolean
        get() = mode == OrderAction.EDIT

    val isCardUnregisteringInProgress get() = cardToUnregister != null
}
