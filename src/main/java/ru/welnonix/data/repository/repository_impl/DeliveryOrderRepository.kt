/*
 * Holds the current delivery order type and a boolean flag in memory, each in a BehaviorRelay that
 * starts with a default, so reads return the latest value and subscribers to the order type
 * receive the current one at once.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.welnonix.domain.model.order.DeliveryOrderType
import repository.CurrentOrderTypeRepository

class DeliveryOrderRepository: CurrentOrderTypeRepository {

    private companion object {

        private val DEFAULT_ORDER_TYPE = DeliveryOrderType.DELIVERY
    }

    private val orderTypeRelay = BehaviorRelay.createDefault(DEFAULT_ORDER_TYPE)
    /**
     * The flag has no observe method, so callers can only read it through isFlagEnabled.
     */
    private val flagRelay = BehaviorRelay.createDefault(false)

    override fun getOrderType(): DeliveryOrderType = orderTypeRelay.value ?: DEFAULT_ORDER_TYPE

    override fun setOrderType(orderType: DeliveryOrderType) {
        orderTypeRelay.accept(orderType)
    }

    override fun setFlag(value: Boolean) {
        flagRelay.accept(value)
    }

    override fun isFlagEnabled(): Boolean = flagRelay.value ?: false

    override fun observeOrderType(): Observable<DeliveryOrderType> = orderTypeRelay.hide()
}
