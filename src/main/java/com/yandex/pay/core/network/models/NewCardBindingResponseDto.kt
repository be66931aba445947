package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An output DTO model for card binding request response.
 */
@Serializable
internal data class NewCardBindingResponseDto (
    @SerialName(value = "binding")
    val bindingData: BindingData
)
