/*
 * Gives operation ids their own type while serializing them as the plain string.
 */
package com.yandex.pay.core.network.models.operation

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class OperationId(val value: String)
