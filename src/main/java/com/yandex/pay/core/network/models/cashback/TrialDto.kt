/*
 * Trial flags under minus_trial; editable is required, and an absent accepted key becomes null.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TrialDto(
    @SerialName(value = "editable")
    val editable: Boolean,
    @SerialName(value = "accepted")
    val accepted: Boolean? = null
)
