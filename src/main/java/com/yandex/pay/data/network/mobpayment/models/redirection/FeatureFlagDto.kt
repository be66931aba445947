/*
 * Serializable value that carries only one feature flag's name in network payloads.
 */
package com.yandex.pay.data.network.mobpayment.models.redirection

import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureFlagDto(
    val name: String
)
