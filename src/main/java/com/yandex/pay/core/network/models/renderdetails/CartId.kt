/*
 * Wraps a cart identifier string; kotlinx.serialization writes it as a bare string.
 */
package com.yandex.pay.core.network.models.renderdetails

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class CartId(val value: String)
