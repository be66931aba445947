/*
 * Re-fetches a restaurant by the selected order type's id each time the current-restaurant or
 * delivery-restaurant stream emits, ignoring the emitted values.
 */
package app.restaurant.bridge

import restaurant.DeliveryRestaurantDataStreamUseCase
import restaurant.GetRestaurantByIdUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import io.reactivex.Observable

class RestaurantDataFlowUseCase(
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val observeDeliveryRestaurantDataUseCase: DeliveryRestaurantDataStreamUseCase,
    private val getRestaurantByIdUseCase: GetRestaurantByIdUseCase,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase
) : ObserveCurrentRestaurantInfoUseCase {
    override fun invoke() =
        Observable.merge(observeCurrentRestaurantUseCase(), observeDeliveryRestaurantDataUseCase())
            .flatMap {
                // flatMap keeps earlier lookups running, so results can arrive out of order. The
                // id 4L is used when none is returned.
                getRestaurantByIdUseCase.invoke(
                    getRestaurantIdBySelectedOrderTypeUseCase.invoke() ?: 4L
                ).toObservable()
            }
}
