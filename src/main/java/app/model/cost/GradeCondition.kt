/*
 * Groups delivery cost grades with the minimum delivery cost, availability flag and grades info.
 */
package app.model.cost

import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo

data class GradeCondition(
    val grades: List<GradeEntity>,
    val minDeliveryCost: Long,
    val isAvailable: Boolean,
    val gradesInfo: DeliveryTimeGradesInfo
)
