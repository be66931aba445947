/*
 * Combines a contact and its validation result by delegation, adding a selection flag.
 */
package com.yandex.pay.base.core.models.contacts

data class BillingContact(
    private val baseContact: Contact,
    private val validation: Validated,
    override val isSelected: Boolean,
) : Contact by baseContact,
    Validated by validation,
    Selectable
