/*
 * Maps the SHORT and CIRCLE keys to two optional logo items, each null when its key is absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BankLogoDto(
    @SerialName("SHORT") val shortLogo: BankLogoItemDto? = null,
    @SerialName("CIRCLE") val circleLogo: BankLogoItemDto? = null
)
