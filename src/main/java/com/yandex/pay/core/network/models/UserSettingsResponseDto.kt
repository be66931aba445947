/*
 * Wraps the settings under the "user_settings" key, which has no default and so must be present to
 * decode.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserSettingsResponseDto(
    @SerialName("user_settings")
    val userSettings: UserSettingsDto,
)
