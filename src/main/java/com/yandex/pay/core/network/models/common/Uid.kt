/*
 * Wraps a Long identifier in its own inline type, which kotlinx.serialization encodes as the bare
 * number.
 */
package com.yandex.pay.core.network.models.common

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Uid(
    val value: Long,
)
