package com.yandex.pay.base.core.models.contacts

/**
 * Something whose fields have been checked.
 */
interface Validated {
    val validationStatus: ValidationStatus
}
