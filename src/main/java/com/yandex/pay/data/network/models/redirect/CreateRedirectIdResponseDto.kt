/*
 * Serializable model that reads a redirect identifier from the JSON key redirect_id.
 */
package com.yandex.pay.data.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateRedirectIdResponseDto(
    @SerialName("redirect_id")
    val redirectId : String
)
