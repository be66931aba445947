/*
 * Names the switcher popup to show. The variants that carry data are data classes, so the pending
 * set compares commands holding them by value, and for variants with onClosePopupListener equality
 * also depends on the listener objects.
 */
package ru.welnonix.feature.delivery.widget.navigation

import app.delivery.DeliveryGradesInfoUi
import ru.welnonix.domain.model.order.DeliveryOrderType

sealed class PopupType {
    object DeliveryInfoPopup : PopupType()

    data class AvailableDeliveryTypes(val availableTypes: List<DeliveryOrderType>) : PopupType()

    object DeliveryPlaceholder : PopupType()

    data class DeliveryUnavailableReason(
        val unavailableReason: String,
        val onClosePopupListener: () -> Unit,
    ) : PopupType()

    data class DeliveryGrades(
        val gradesUi: DeliveryGradesInfoUi,
        val onClosePopupListener: () -> Unit,
    ) : PopupType()
}
