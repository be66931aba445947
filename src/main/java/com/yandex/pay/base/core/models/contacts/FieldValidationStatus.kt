package com.yandex.pay.base.core.models.contacts

/**
 * Represents state of contact field validation
 */
sealed interface FieldValidationStatus {

    /**
     * Field validation was failed with [failedValidation]
     */
    data class Error(val failedValidation: FailedValidation) : FieldValidationStatus

    /**
     * Field validated successfully
     */
    object Success : FieldValidationStatus
}
