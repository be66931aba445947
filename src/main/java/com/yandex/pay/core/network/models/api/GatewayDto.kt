/*
 * Wraps the gateway string in an inline value class that kotlinx.serialization encodes as the bare
 * string, and that can also be passed as a Parcelable.
 */
package com.yandex.pay.core.network.models.api

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@Parcelize
internal value class GatewayDto(val value: String) : Parcelable
