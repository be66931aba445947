/*
 * Immutable view state for a delivery info dialog that has one or two buttons.
 */
package ru.welnonix.feature.delivery.address.info

import state.ViewState
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason

data class DeliveryInfoDialogState(
    val title: String,
    val message: String,
    val deliveryUnavailabilityReason: DeliveryUnavailabilityReason?,
    val primaryBtnText: String,
    val secondaryBtnText: String?
) : ViewState {
    val hasSecondaryBtn: Boolean = secondaryBtnText.isNullOrEmpty().not()
    /**
     * True when the title or message is empty or no unavailability reason is given.
     */
    val invalid = title.isEmpty() || message.isEmpty() || deliveryUnavailabilityReason == null
}
