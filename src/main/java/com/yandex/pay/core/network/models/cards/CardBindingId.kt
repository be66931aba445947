/*
 * Wraps a card binding ID string in its own type, serialized as the bare string.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
public value class CardBindingId(public val value: String)
