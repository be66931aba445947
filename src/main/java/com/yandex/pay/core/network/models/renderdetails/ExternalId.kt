/*
 * Wraps an external identifier string, serialized as its underlying string value.
 */
package com.yandex.pay.core.network.models.renderdetails

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class ExternalId(val value: String)
