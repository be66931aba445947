/*
 * Wraps a split plan id; serializes as the bare string, not an object.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class SplitPlanIdDto(val value: String)
