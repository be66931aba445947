/*
 * Carries one optional string under key public_constructor; a missing key decodes to null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeaturesDto(
    @SerialName("public_constructor")
    val publicConstructor: String? = null,
)
