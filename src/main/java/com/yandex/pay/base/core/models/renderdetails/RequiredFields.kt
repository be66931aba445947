package com.yandex.pay.base.core.models.renderdetails

import com.yandex.pay.base.core.models.contacts.Field

/**
 * Contact fields the merchant requires for billing and for shipping. Empty lists require nothing.
 */
internal data class RequiredFields(
    val billingFields: List<Field> = emptyList(),
    val shippingFields: List<Field> = emptyList(),
)
