/*
 * Serializable flags marking which billing contact fields are required; any key missing from the
 * input decodes as null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class RequiredBillingFieldsDto(
    val email: Boolean? = null,
    val name: Boolean? = null,
    val phone: Boolean? = null
)
