/*
 * Serializable UI model of delivery availability whose derived flags are computed once at
 * construction and choose which grades layout and which unavailability image to show.
 */
package app.delivery

import androidx.annotation.DrawableRes
import java.io.Serializable
import ru.welnonix.R
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.delivery.grades.DeliveryInfoType

data class DeliveryGradesInfoUi(
    val status: DeliveryAvailabilityStatus,
    val minimalDeliveryPrice: Int,
    val averageTime: Int,
    val deliveryTimeFormatted: String,
    val gradesUi: List<DeliveryGrade2>,
    val deliveryInfoType: DeliveryInfoType,
    val deliveryUnavailabilityReason: DeliveryUnavailabilityReason?,
    val deliveryInfoMessage: DeliveryInfoMessage?
) : Serializable {
    /**
     * Drives the popup's choice between the grades list and the single state item.
     */
    val hasGrades: Boolean = gradesUi.isNotEmpty()
    val isAddressAvailable: Boolean = status == DeliveryAvailabilityStatus.AVAILABLE
    // Default state when there is no reason, or the message has an empty (not missing) title or description
    val isDefaultUnavailableState: Boolean = deliveryUnavailabilityReason == null ||
            deliveryInfoMessage?.title?.isEmpty() == true ||
            deliveryInfoMessage?.description?.isEmpty() == true
    /**
     * Order matters: the default check comes first, so even a blocked reason shows the generic
     * image when the message has an empty title. For example, reason DELIVERY_IS_NOT_IN_TIME with
     * a null message is not default and yields img_non_working_time.
     */
    @DrawableRes
    val unavailableDeliveryImageRes =
        when {
            isDefaultUnavailableState -> R.drawable.img_delivery_unavailable

            deliveryUnavailabilityReason == DeliveryUnavailabilityReason.DELIVERY_IS_TEMPORARY_BLOCKED ->
                R.drawable.img_delivery_zone_blocked

            deliveryUnavailabilityReason == DeliveryUnavailabilityReason.DELIVERY_IS_NOT_IN_TIME ->
                R.drawable.img_non_working_time

            else ->
                R.drawable.img_delivery_unavailable
        }
}
