package deliveryinfo

import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

/**
 * A change of the delivery terms: the terms before (null for the first ones) and after.
 */
data class DeliveryInfoDiff(
    val previous: DeliveryTimeGradesInfo?,
    val current: DeliveryTimeGradesInfo,
)
