/*
 * Wraps a bare ValidationStatus so it can be passed where Validated is expected.
 */
package com.yandex.pay.base.core.models.contacts

data class Validation(
    override val validationStatus: ValidationStatus
) : Validated
