/*
 * Requests delivery grades in one of two ways: for a signed-in user by token and restaurant id, or
 * for a guest by coordinates. Both turn the dishes into request form with OrderRequestMapper and
 * cast the response payload to DeliveryGradesResponse.
 */
package ru.welnonix.data.network.source

import app.network.api.DeliveryGradesApi
import io.reactivex.Single
import app.loyalty.mapping.OrderRequestMapper
import ru.welnonix.data.network.model.delivery_grades.DeliveryGradesRequest
import ru.welnonix.data.network.model.delivery_grades.DeliveryGradesResponse
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.cart.ICartItem
import javax.inject.Inject

/**
 * The dishes arrive as untyped lists and are cast to List<ICartItem>. That cast checks no
 * elements, so items of another type are not caught at this point.
 */
@Suppress("UNCHECKED_CAST")
class DeliveryGradesSource @Inject constructor(
    private val gradesApi: DeliveryGradesApi
) {
    fun getDeliveryGrades(
        token: String,
        restaurantId: Long,
        dishes: List<Any>
    ): Single<DeliveryGradesResponse> = gradesApi
        .getDeliveryGrades(
                token,
                DeliveryGradesRequest(restaurantId, OrderRequestMapper.toDishes(dishes as List<ICartItem>))
        )
        .map {
            it.response as DeliveryGradesResponse
        }

    /**
     * This guest variant sends no token; latitude and longitude go as separate arguments.
     */
    fun getDeliveryGradesByCoordinates(
        coordinates: Coordinates,
        dishes: List<Any?>
    ): Single<DeliveryGradesResponse> = gradesApi
        .getGuestDeliveryGrades(
            coordinates.latitude,
            coordinates.longitude,
            // the first constructor parameter keeps its default value
            DeliveryGradesRequest(dishes = OrderRequestMapper.toDishes(dishes as List<ICartItem>))
        )
        .map {
            it.response as DeliveryGradesResponse
        }
}
