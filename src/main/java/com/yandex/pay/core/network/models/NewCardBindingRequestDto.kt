package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An input DTO model for card binding request.
 */
@Serializable
internal data class NewCardBindingRequestDto(
    @SerialName(value = "card_data_encrypted")
    private val cardDataEncrypted: String,
    @SerialName(value = "hash_algo")
    private val hashAlgorithm: String,
    @SerialName(value = "service_token")
    private val serviceToken: String,
    @SerialName(value = "region_id")
    private val regionId: Int
)
