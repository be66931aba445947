/*
 * Decoded cards and sbp_tokens lists; both keys are required, as neither has a default.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserPaymentMethodsDto(
    val cards: List<UserCardDto>,
    @SerialName(value = "sbp_tokens") val sbpTokens: List<SbpTokenDto>
)
