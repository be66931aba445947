package app.delivery.impl

import order.IsOrderAddressAutofillEnabledUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.OrderAddressRequirementUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType
import usecase.EventPerSessionObserver
import usecase.EventPerSessionTracker

class AutofillStateUseCaseImpl(
    private val wasAutofillAttemptForDeliveryUseCase: EventPerSessionTracker,
    private val wasAutofillAttemptForRestaurantUseCase: EventPerSessionObserver,
    private val isOrderAddressFilledUseCase: OrderAddressRequirementUseCase,
    private val isOrderAddressAutofillEnabledUseCase: IsOrderAddressAutofillEnabledUseCase,
) : NeedAutofillOrderAddressUseCase {

    /**
     * Autofill runs at most once a session for each order type, only when it is switched on and
     * the order has no address (or restaurant) yet.
     */
    override fun isNeeded(orderType: DeliveryOrderType): Boolean {
        if (!isOrderAddressAutofillEnabledUseCase()) return false
        val isDelivery = orderType == DeliveryOrderType.DELIVERY
        val wasAttempted = if (isDelivery) {
            wasAutofillAttemptForDeliveryUseCase()
        } else {
            wasAutofillAttemptForRestaurantUseCase()
        }
        return !wasAttempted && !isOrderAddressFilledUseCase.isFilled(isDelivery)
    }
}
