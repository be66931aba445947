/*
 * Pairs the CVV with its validation status and a flag for whether that status is shown.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

data class CvvField(
    val cvv: Cvv,
    val needShowValidationStatus: Boolean,
    val validationStatus: ValidationStatus,
)
