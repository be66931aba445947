/*
 * Holds the card number with its validation status and whether to show it.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

data class CardNumberField(
    val cardNumber: CardNumber,
    val needShowValidationStatus: Boolean,
    val validationStatus: ValidationStatus,
) {
    /**
     * Returns needShowValidationStatus unchanged, whatever validationStatus holds.
     */
    val showValidationStatus: Boolean
        get() = needShowValidationStatus
}
