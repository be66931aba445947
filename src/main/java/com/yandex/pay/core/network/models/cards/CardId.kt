/*
 * Wraps a card ID string in a distinct type that serializes as the plain string.
 */
package com.yandex.pay.core.network.models.cards

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class CardId(public val value: String)
