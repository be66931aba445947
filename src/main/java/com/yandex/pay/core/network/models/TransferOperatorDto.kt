/*
 * Holds transfer operator details decoded from JSON.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class TransferOperatorDto(
    @SerialName("inn")
    val inn: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("address")
    val address: String? = null,
    @SerialName("phones")
    val phones: List<String>? = null
)
