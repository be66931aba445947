/*
 * Serializable record of a host app's package, fingerprints, redirection strategy and minimum SDK
 * versions, as sent over the network.
 */
package com.yandex.pay.data.network.mobpayment.models.redirection

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HostAppDto(
    @SerialName("package_name") val packageName: String,
    val fingerprints: List<String>,
    @SerialName("strategy") val redirectionStrategy: String,
    @SerialName("min_pay_sdk_version") val minPaySdkVersion: Int,
    @SerialName("min_am_sdk_version") val minAmSdkVersion: Int
)
