/*
 * Wraps card number text in an inline value class that kotlinx.serialization can serialize.
 */
package com.yandex.pay.base.presentation.views.cardbinding.contract

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class CardNumber(val value: String)
