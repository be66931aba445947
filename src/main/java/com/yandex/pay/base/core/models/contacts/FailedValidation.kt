package com.yandex.pay.base.core.models.contacts

/**
 * Data class representing single failed contact field validation
 */
data class FailedValidation(
    val field: Field,
    val reason: FailedReason,
)
