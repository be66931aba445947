/*
 * Groups the required billing and shipping contact flags, read from the billing_contact and
 * shipping_contact keys rather than the property names.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either group may be absent from the input and is then null.
 */
@Serializable
public data class RequiredFieldsDto(
    @SerialName("billing_contact")
    val billingFields: RequiredBillingFieldsDto? = null,
    @SerialName("shipping_contact")
    val shippingFields: RequiredShippingFieldsDto? = null
)
