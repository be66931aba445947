package ru.welnonix.feature.delivery.widget.grades

import android.content.Context
import app.delivery.DeliveryGrade2
import app.delivery.DeliveryGradesInfoUi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

/**
 * Turns the delivery grades of an address into what the delivery widget and its popups show.
 */
class DeliveryTimeGradesUiMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Each grade runs from its minimal order price up to the next grade's one; the last grade has
     * no upper bound. [cartCost] is kept in every grade, so a grade can tell whether the cart is in
     * it.
     */
    fun createDeliveryTimeGradesUi(
        deliveryTimeGradesInfo: DeliveryTimeGradesInfo,
        cartCost: Long
    ): DeliveryGradesInfoUi {
        val grades = deliveryTimeGradesInfo.deliveryTimeGradesInfo
        val gradesUi = grades.mapIndexed { index, grade ->
            DeliveryGrade2(
                grade.value.toLong(),
                grade.minimalOrderPrice.toLong(),
                grades.getOrNull(index + 1)?.minimalOrderPrice?.toLong() ?: Long.MAX_VALUE,
                cartCost,
                index == 0
            )
        }
        return DeliveryGradesInfoUi(
            status = deliveryTimeGradesInfo.status,
            minimalDeliveryPrice = deliveryTimeGradesInfo.minimalDeliveryPrice,
            averageTime = deliveryTimeGradesInfo.averageTime,
            deliveryTimeFormatted = context.getString(
                R.string.delivery_time_grades_format,
                deliveryTimeGradesInfo.minTime,
                deliveryTimeGradesInfo.maxTime
            ),
            gradesUi = gradesUi,
            deliveryInfoType = deliveryTimeGradesInfo.deliveryInfoType,
            deliveryUnavailabilityReason = deliveryTimeGradesInfo.unavailabilityReason,
            deliveryInfoMessage = deliveryTimeGradesInfo.deliveryInfoMessage
        )
    }
}
