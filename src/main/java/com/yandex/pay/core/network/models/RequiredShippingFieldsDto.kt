package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class RequiredShippingFieldsDto(
    val email: Boolean? = null,
    val name: Boolean? = null,
    val phone: Boolean? = null
)
