/*
 * Holds what the popup renders: option rows, whether to show the time row, and the time bounds.
 */
package ru.welnonix.feature.cartV2.delivery_grades

import ru.welnonix.feature.cart.common.DeliveryGradeDialogUi
import state.ViewState

data class DeliveryGradesState(
    val deliveryGrades: List<DeliveryGradeDialogUi>,
    val showDeliveryTime: Boolean,
    val deliveryTimeInterval: Pair<Long?, Long?>,
) : ViewState
