/*
 * Decoded shape of the redirection config reply, read with kotlinx.serialization.
 */
package com.yandex.pay.data.network.mobpayment.models.redirection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RedirectionConfigResponseDto(
    val features: List<FeatureFlagDto>,
    @SerialName("host_apps") val hostApps: List<HostAppDto>,
    @SerialName("merchant_id") val merchantId: String,
    @SerialName("browser_enabled") val chromeTabEnabled: Boolean? = null,
)
