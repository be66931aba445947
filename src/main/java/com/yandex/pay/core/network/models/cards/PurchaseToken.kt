/*
 * Wraps a purchase token string in its own type, serialized as the bare string.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class PurchaseToken(public val value: String)
