/*
 * Decodes a challenge payload from snake_case JSON keys using kotlinx.serialization.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.phone.Phone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Phone and time_to_retry are nullable but have no defaults, so under default Json settings their
 * keys must still be present.
 */
@Serializable
internal data class TfaChallengeParams(
    @SerialName("state")
    val state: String,
    @SerialName("retry_budget")
    val retryBudget: Int,
    @SerialName("submit_budget")
    val submitBudget: Int,
    @SerialName("phone")
    val phone: Phone?,
    @SerialName("time_to_retry")
    val timeToRetry: Int?
)
