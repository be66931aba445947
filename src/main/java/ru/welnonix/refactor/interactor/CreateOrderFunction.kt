/*
 * Turns a restaurant into an order-creation call. The request is built from the interactor's
 * basket, delivery and discount state plus this function's payment, defer time and pre-order id,
 * and is sent through apiService.createNewOrder. Each order that the returned stream emits passes
 * through CreateOrderConsumer, which updates the session id.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.welnonix.domain.model.payment.OrderPayment
import ru.welnonix.mapper.order.CheckPriceRequestMapper
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IRestaurant

internal class CreateOrderFunction(
        val interactor: BasketInteractor,
        private val orderPayment: OrderPayment,
        private val deferTime: Long,
        private val preOrderId: Long?
) : Function<IRestaurant, Observable<IMyOrder>> {

    @Throws(Exception::class)
    override fun apply(restaurant: IRestaurant): Observable<IMyOrder> {
        // The delivery address id is sent only when isDelivery is true and is 0L otherwise. The
        // delivery cost is sent as its actual price as a Long, and the packing type as its index.
        return interactor.apiService.createNewOrder(CheckPriceRequestMapper.toOrderRequest(
                restaurant.id,
                interactor.basketAvailableItems,
                orderPayment,
                interactor.isDelivery,
                if (interactor.isDelivery) interactor.basketRepository.deliveryAddressId else 0L,
                interactor.basketRepository.deliveryComment,
                deferTime,
                interactor.basketRepository.pickupState,
                interactor.basketRepository.changeSum,
                interactor.basketRepository.deliveryCost.actualPriceAsLong,
                interactor.discount,
                interactor.basketRepository.packingType.index,
                preOrderId
        )).doOnNext(CreateOrderConsumer(this))
    }
}
