/*
 * Builds dishes request parameters by zipping two deferred lookups: a delivery flag encoded as 1
 * or 0, and the restaurant id for the selected order type. Both lookups run only when the returned
 * Single is subscribed, and the zip merges their results into one DishesRequestParams.
 */
package app.delivery.impl

import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import request.DishesRequestParams
import app.extensions.toOptional
import app.util.optional.getOrNull
import io.reactivex.Single
import java.util.Optional
import usecase.GetDeliveryInfoRequestUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase

class RestaurantIdDeliveryStateSource constructor(
        private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase
): GetDeliveryInfoRequestUseCase {

    override fun invoke(): Single<DishesRequestParams> {
        val createDeliveryState = { boxedIsDelivery: Int, restaurantId: Optional<Long> ->
            DishesRequestParams(isDelivery = boxedIsDelivery, restaurantId = restaurantId.getOrNull())
        }
        return Single.zip(
                this.createDeliveryFlagSingle(),
                this.createRestaurantIdSingle(),
                createDeliveryState
        )
    }

    private fun createDeliveryFlagSingle(): Single<Int> {
        return Single.fromCallable {
            if (isDeliveryOrderTypeSelectedUseCase()) {
                1
            } else {
                0
            }
        }
    }

    private fun createRestaurantIdSingle(): Single<Optional<Long>> {
        return Single.fromCallable {
            // An id of 0 is treated as absent, so it becomes an empty Optional and then a null
            // restaurantId. An id of 42 stays 42, while 0 becomes null.
            getRestaurantIdBySelectedOrderTypeUseCase().takeIf { it != 0L }.toOptional()
        }
    }

    companion object
}
