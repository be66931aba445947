/*
 * Groups four optional SBP token strings under snake_case JSON keys; each defaults to null, so
 * decoding tolerates absent keys.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewSbpTokenParams(
    @SerialName("trust_purchase_token")
    val trustPurchaseToken: String? = null,
    @SerialName("challenge_url")
    val challengeUrl: String? = null,
    @SerialName("challenge_type")
    val challengeType: String? = null,
    @SerialName("qr_url")
    val qrUrl: String? = null,
)
