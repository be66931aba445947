package com.yandex.pay.base.core.models.contacts

/**
 * Contact field type
 */
enum class Field {
    /**
     * Names the contact field that a FailedValidation refers to.
     */
    EMAIL,
    PHONE,
}
