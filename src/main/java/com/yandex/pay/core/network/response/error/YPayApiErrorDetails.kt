/*
 * Sealed base for API error details, serialized through YPayApiErrorSerializer instead of a
 * generated serializer.
 */
package com.yandex.pay.core.network.response.error

import com.yandex.pay.core.network.serializer.error.YPayApiErrorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = YPayApiErrorSerializer::class)
internal sealed class YPayApiErrorDetails {
    abstract val message: String

}
