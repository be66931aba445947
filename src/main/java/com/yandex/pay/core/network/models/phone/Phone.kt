/*
 * Serializable inline wrapper for a phone string, encoded as the bare string.
 */
package com.yandex.pay.core.network.models.phone

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class Phone(val value: String)
