/*
 * Wraps an encrypted token string, serialized as a plain string without an object wrapper.
 */
package com.yandex.pay.core.network.models.renderdetails

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class EncryptedToken(val value: String)
