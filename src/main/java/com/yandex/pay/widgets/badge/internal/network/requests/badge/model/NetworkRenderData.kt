/*
 * Sealed root for badge render settings; the whens in MetricaMapper and toCacheKey have to cover
 * every subtype.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.Serializable

@Serializable
internal sealed interface NetworkRenderData
