/*
 * Decodes a user object whose required has_plus key maps to hasPlus.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserDto(
    @SerialName(value = "has_plus")
    val hasPlus: Boolean
)
