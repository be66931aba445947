/*
 * Serializable response model carrying one purchase token, read from the serial name
 * purchase_token.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyBindingResponseDto(
    @SerialName("purchase_token")
    val purchaseToken: String,
)
