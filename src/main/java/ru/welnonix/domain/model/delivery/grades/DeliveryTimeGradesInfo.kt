/*
 * Bundles delivery availability, a minimum and maximum time, a minimal delivery price and a list
 * of delivery grades into one serializable value. Every field has a default, so a bare instance is
 * unavailable, uses the guest info type and has no reason or message.
 */
package ru.welnonix.domain.model.delivery.grades

import java.io.Serializable
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason

data class DeliveryTimeGradesInfo(
    val status: DeliveryAvailabilityStatus = DeliveryAvailabilityStatus.UNAVAILABLE,
    val minTime: Int = 0,
    val maxTime: Int = 0,
    val minimalDeliveryPrice: Int = 0,
    val deliveryTimeGradesInfo : List<DeliveryGrade> = emptyList(),
    val deliveryInfoType: DeliveryInfoType = DeliveryInfoType.GUEST,
    val deliveryServiceType: DeliveryServiceType = DeliveryServiceType.DEFAULT,
    val unavailabilityReason: DeliveryUnavailabilityReason? = null,
    val deliveryInfoMessage: DeliveryInfoMessage? = null
): Serializable {

    /**
     * Integer division truncates, so minTime 30 and maxTime 45 give 37. As a body property it is
     * left out of the generated equals, hashCode, toString and copy.
     */
    val averageTime = (minTime + maxTime) / 2

}
