/*
 * Gives the order type through the injected use cases for reading, setting and observing it. The
 * current type is read from getCurrentOrderTypeUseCase, and isActive reports whether a type was
 * saved. initOrderTypeByLastOrder takes the last order's mode only while isActive is false, so an
 * existing choice is kept.
 */
package app.delivery.impl

import app.feature.interactor.OrderManager
import io.reactivex.Observable
import ordertype.CurrentOrderTypeInteractor
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsCurrentOrderTypeInitializedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Reads and changes the order type through the order-type use cases; before the user has chosen
 * one, the type of the last order is taken.
 */
class CurrentOrderTypeInteractorImpl(
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val ordersInteractor: OrderManager,
    private val isCurrentOrderTypeInitializedUseCase: IsCurrentOrderTypeInitializedUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
) : CurrentOrderTypeInteractor {

    /**
     * Delegates to the use case on every call, with no copy kept here.
     */
    override fun getCurrentOrderType(): DeliveryOrderType = getCurrentOrderTypeUseCase()

    override fun setCurrentOrderType(orderType: DeliveryOrderType) {
        setCurrentOrderTypeUseCase(orderType)
    }

    /**
     * Reflects IsCurrentOrderTypeInitializedUseCase, which gates initOrderTypeByLastOrder.
     */
    override fun isActive(): Boolean = isCurrentOrderTypeInitializedUseCase()

    /**
     * The stream of order types comes straight from the observe use case.
     */
    override fun observeOrderType(): Observable<DeliveryOrderType> = observeCurrentOrderTypeUseCase()

    override fun initOrderTypeByLastOrder() {
        // Returns early once a type is initialized, so a type already chosen is not replaced by
        // the last order's mode.
        if (isActive()) return
        // A last order in delivery mode gives DELIVERY, and any other answer gives RESTAURANT.
        setCurrentOrderType(
            if (ordersInteractor.wasLastOrderDeliveryMode()) DeliveryOrderType.DELIVERY else DeliveryOrderType.RESTAURANT
        )
    }
}
