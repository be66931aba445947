/*
 * Pairs the expiry date with its validation status and a flag for whether that status is shown.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

data class ExpiryDateField(
    val expiryDate: ExpiryDate,
    val needShowValidationStatus: Boolean,
    val validationStatus: ValidationStatus,
)
