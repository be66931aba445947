/*
 * Wraps a discount slug string, which serializes as the bare string.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
internal value class DiscountSlugDto(val value: String)
