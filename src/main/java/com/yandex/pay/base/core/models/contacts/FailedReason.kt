package com.yandex.pay.base.core.models.contacts

/**
 * Reason of failed contact field validation
 */
enum class FailedReason {
    /**
     * Paired with a Field in FailedValidation to say why that field failed.
     */
    EMPTY,
    INVALID,
}
