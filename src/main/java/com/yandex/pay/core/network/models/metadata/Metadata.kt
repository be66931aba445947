/*
 * Wraps a metadata string so it serializes as the bare string, not an object.
 */
package com.yandex.pay.core.network.models.metadata

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class Metadata(val value: String)
