/*
 * Decoded response listing split plans, plus the id of the default plan.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default plan arrives under default_plan as a plain string id.
 */
@Serializable
internal data class SplitPlansResponseDto(
    @SerialName(value = "default_plan")
    val defaultPlanId: String,
    @SerialName(value = "plans")
    val plans: List<SplitPlanDto>
)
