/*
 * Decodes a JSON offers object whose minus_trial key holds a TrialDto.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OffersDto(
    @SerialName(value = "minus_trial")
    val minusTrial: TrialDto
)
