/*
 * Holds the string under the LIGHT key, null when the input omits it.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BankLogoItemDto(
    @SerialName("LIGHT") val light: String? = null
)
