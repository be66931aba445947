/*
 * Turns delivery grade responses from the remote source into DeliveryTimeGradesInfo, looked up
 * either by token and time or by coordinates. Only the coordinate lookup also fills
 * minimalDeliveryPrice from the response's delivery amount. The class keeps no state between
 * calls.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single

import ru.welnonix.data.network.model.delivery_grades.DeliveryGradesResponse
import ru.welnonix.data.network.source.DeliveryGradesSource
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.domain.model.order.cart.ICartItem
import javax.inject.Inject

class DeliveryGradesRepositoryImpl @Inject constructor(
    private val gradesRemoteDataSource: DeliveryGradesSource
) {

    // Falls back to a zero amount when the response carries no delivery info
    private fun DeliveryGradesResponse.transformWithAmount(): DeliveryTimeGradesInfo {
        return transform().copy(minimalDeliveryPrice = this.delivery?.amount ?: 0)
    }

    /**
     * The token lookup maps with plain transform(), so minimalDeliveryPrice is whatever
     * transform() produces and the delivery amount is not applied here.
     */
    fun fetchDeliveryGradesByToken(
        token: String,
        time: Long,
        dishes: List<ICartItem>
    ): Single<DeliveryTimeGradesInfo> = gradesRemoteDataSource.getDeliveryGrades(token, time, dishes)
        .map { it.transform() }

    /**
     * For example, a response whose delivery amount is 150 yields minimalDeliveryPrice 150, and a
     * response with no delivery yields 0.
     */
    fun fetchDeliveryGradesByCoordinates(
        coordinates: Coordinates,
        dishes: List<ICartItem>
    ): Single<DeliveryTimeGradesInfo> = gradesRemoteDataSource.getDeliveryGradesByCoordinates(coordinates, dishes)
        .map { it.transformWithAmount() }
}
