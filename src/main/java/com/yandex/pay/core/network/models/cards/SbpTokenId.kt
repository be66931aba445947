/*
 * Gives an SBP token identifier its own type, serialized as a bare JSON string.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class SbpTokenId(
    val value: String,
)
