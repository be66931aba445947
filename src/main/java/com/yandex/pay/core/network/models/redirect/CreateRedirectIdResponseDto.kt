/*
 * Serializable model holding the redirect ID from the JSON key redirect_id, which has no default
 * and so must be present.
 */
package com.yandex.pay.core.network.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateRedirectIdResponseDto(
    @SerialName("redirect_id")
    val redirectId: String,
)
