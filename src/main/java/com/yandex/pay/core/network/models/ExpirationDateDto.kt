/*
 * Holds an expiration date as two integers, month and year; neither value is range-checked here.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ExpirationDateDto(
    @SerialName("month")
    val month: Int,
    @SerialName("year")
    val year: Int,
)
