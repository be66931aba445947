/*
 * Maps the JSON key category onto the Kotlin property value.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ButtonCashbackDto(
    @SerialName("category")
    val value: String
)
