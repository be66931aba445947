package ru.welnonix.feature.delivery.widget.grades.informer

import app.delivery.DeliveryGradesInfoUi
import app.model.cost.GradeEntity
import app.model.cost.OrderType
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import state.ViewState

/**
 * State of the delivery grades informer: the grades of the selected address and where the cart
 * cost sits among them.
 */
data class GradeInformerState(
    val isAuthorized: Boolean = false,
    val hasOrderType: Boolean = false,
    val orderType: OrderType = OrderType.None,
    val grades: List<GradeEntity> = emptyList(),
    val minDeliveryCost: Long = 0L,
    val cartCost: Long = 0L,
    val deliveryTimeGradesUi: DeliveryGradesInfoUi? = null,
    val deliveryAddress: UserDeliveryAddress? = null,
    val hasChangesToDisplay: Boolean = false,
    val canBeDisplayed: Boolean = false,
) : ViewState {

    /**
     * The grade the cart cost falls into. A cost below the first grade counts as the first one,
     * a cost past every grade as the last one.
     */
    val currentGradeIndex: Int
        get() {
            if (grades.isEmpty()) return 0
            val index = grades.indexOfFirst { it.isWithin(cartCost) }
            return when {
                index >= 0 -> index
                cartCost >= grades.last().from -> grades.lastIndex
                else -> 0
            }
        }

    val currentGrade: GradeEntity
        get() = grades.getOrNull(currentGradeIndex) ?: GradeEntity()

    /**
     * How far the cart cost has gone through the current grade, from 0 to 1. The last grade has no
     * upper bound, so reaching it counts as full.
     */
    val currentGradeProgress: Float
        get() {
            val grade = currentGrade
            if (grades.isEmpty() || grade.until == Long.MAX_VALUE) {
                return if (grades.isEmpty()) 0f else 1f
            }
            val length = grade.until - grade.from
            if (length <= 0L) return 1f
            return ((cartCost - grade.from).toFloat() / length).coerceIn(0f, 1f)
        }

    /**
     * Grades are shown for delivery only, once they have been loaded for the address.
     */
    val canShowGrades: Boolean
        get() = orderType == OrderType.Delivery && deliveryTimeGradesUi != null

    val deliveryGradesInfoUi: DeliveryGradesInfoUi?
        get() = deliveryTimeGradesUi
}
