package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single

import ru.welnonix.data.network.model.delivery_grades.DeliveryGradesResponse
import ru.welnonix.data.network.source.DeliveryGradesSource
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

class DeliveryGradesRepositoryImpl(
    private val gradesRemoteDataSource: DeliveryGradesSource
) {

    // Falls back to a zero amount when the response carries no delivery info
    private fun DeliveryGradesResponse.transformWithAmount(): DeliveryTimeGradesInfo {
        return transform().copy(amount = this.delivery?.amount ?: 0)
    }

    /**
     * Unlike the coordinates lookup, this keeps transform()'s result as is and does not copy the
     * delivery amount.
     */
    fun fetchDeliveryGradesByToken(
        token: String,
        time: Long,
        dishes: List<String>
    ): Single<DeliveryTimeGradesInfo> = gradesRemoteDataSource.getDeliveryGrades(token, time, dishes)
        .map { it.transform() }

    /**
     * The amount comes from the response's delivery info, or 0 when there is none.
     */
    fun fetchDeliveryGradesByCoordinates(
        coordinates: Coordinates,
        dishes: List<String>
    ): Single<DeliveryTimeGradesInfo> = gradesRemoteDataSource.getDeliveryGradesByCoordinates(coordinates, dishes)
        .map { it.transformWithAmount() }
}
