package app.delivery.impl

import ordertype.InitCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType

class CurrentOrderTypeInitializer(
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase
) : InitCurrentOrderTypeUseCase {
    /**
     * Saved as any other choice, so the menu, the cart and the next launch see the same type.
     */
    override fun invoke(orderType: DeliveryOrderType) {
        setCurrentOrderTypeUseCase(orderType)
    }
}
