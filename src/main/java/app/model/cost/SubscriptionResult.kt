/*
 * Bundles order type, focus flag, grade condition and cart cost.
 */
package app.model.cost

data class SubscriptionResult constructor(
    val orderType: OrderType,
    val inFocus: Boolean,
    val gradeCondition: GradeCondition,
    val cartCost: Long
)
