/*
 * Reads the JSON "category" field into the single string property named value.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ButtonCashbackDto(
    @SerialName("category")
    val value: String,
)
