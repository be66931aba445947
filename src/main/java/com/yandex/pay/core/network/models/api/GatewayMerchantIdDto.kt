/*
 * Holds the gateway merchant id string in its own inline type, so the compiler stops it from being
 * swapped with a GatewayDto.
 */
package com.yandex.pay.core.network.models.api

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@Parcelize
internal value class GatewayMerchantIdDto(val value: String) : Parcelable
