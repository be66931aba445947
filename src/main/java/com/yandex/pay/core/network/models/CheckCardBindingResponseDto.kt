/*
 * Models a card-binding check reply whose fields all default to null, so keys missing from the
 * JSON still decode without error.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckCardBindingResponseDto(
    val status: String? = null,
    @SerialName("card_id")
    val cardId: String? = null,
    @SerialName("status_3ds")
    val status3ds: String? = null,
    @SerialName("redirect_3ds_url")
    val redirectUrl: String? = null,
)
