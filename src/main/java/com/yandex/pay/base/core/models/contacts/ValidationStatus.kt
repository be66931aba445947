package com.yandex.pay.base.core.models.contacts

/**
 * Represents state of contact fields validation
 */
interface ValidationStatus {

    /**
     * Field validation was failed with [failedFields]
     */
    data class Error(val failedFields: List<FailedValidation>) : ValidationStatus

    /**
     * Field validated successfully
     */
    object Success : ValidationStatus

    /**
     * Check failed validation
     */
    fun isError(): Boolean = this is Error

    /**
     * Check success validation
     */
    fun isSuccess(): Boolean = this == Success
}
