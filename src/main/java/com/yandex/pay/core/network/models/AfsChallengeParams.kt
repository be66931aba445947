/*
 * Holds an optional URL from the JSON key "url", which stays null when that key is absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AfsChallengeParams(
    @SerialName("url")
    val url: String? = null
)
