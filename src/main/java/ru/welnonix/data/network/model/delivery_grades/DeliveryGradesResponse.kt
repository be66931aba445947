/*
 * Maps the delivery grades reply into a DeliveryTimeGradesInfo domain object through transform.
 * Two private getters turn the raw status code into availability and the option list into distinct
 * grades. transform reads each getter once before building the result.
 */
package ru.welnonix.data.network.model.delivery_grades

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.delivery.grades.DeliveryGrade
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

data class DeliveryGradesResponse(
    @SerializedName("status") val status: Int?,
    @SerializedName("delivery") val delivery: JsonDeliveryInfo?,
    @SerializedName("reason") val reason: Int? = null,
    @SerializedName("message_condition") val messageCondition: JsonMessageCondition? = null,
) : DomainConvertible {

    private val deliveryAvailabilityStatus: DeliveryAvailabilityStatus
        get() {
            // Only status 2 means unavailable; null or any other code counts as available.
            return when (status) {
                2 -> DeliveryAvailabilityStatus.UNAVAILABLE
                else -> DeliveryAvailabilityStatus.AVAILABLE
            }
        }


    private val deliveryGrades: List<DeliveryGrade>
        get() {
            // A missing delivery or options list gives an empty list; distinct drops grades that
            // compare equal.
            return delivery?.options?.map { it.transform() }?.distinct() ?: emptyList()
        }

    override fun transform(): DeliveryTimeGradesInfo {
        val deliveryGrades = deliveryGrades
        val deliveryStatus = deliveryAvailabilityStatus
        // The minimal price is the cheapest grade value, then delivery amount, then 0; for
        // example, grades 150 and 99 give 99, and no grades with amount 200 give 200.
        return DeliveryTimeGradesInfo(
            status = deliveryStatus,
            minTime = delivery?.minTime ?: 0,
            maxTime = delivery?.maxTime ?: 0,
            minimalDeliveryPrice = deliveryGrades.minByOrNull { it.value }?.value ?: delivery?.amount ?: 0,
            deliveryTimeGradesInfo = deliveryGrades,
            deliveryServiceType = DeliveryServiceType.getTypeByKey(delivery?.deliveryType),
            unavailabilityReason = DeliveryUnavailabilityReason.getByValue(reason),
            deliveryInfoMessage = messageCondition?.transform()
        )
    }
}
