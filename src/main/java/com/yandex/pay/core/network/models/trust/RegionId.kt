/*
 * Wraps an integer region id; kotlinx serializes it as an object with one value field.
 */
package com.yandex.pay.core.network.models.trust

import kotlinx.serialization.Serializable

@Serializable
internal data class RegionId(val value: Int)
