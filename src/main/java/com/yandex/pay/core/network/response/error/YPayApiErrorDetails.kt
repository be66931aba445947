package com.yandex.pay.core.network.response.error

import com.yandex.pay.core.network.serializer.error.YPayApiErrorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = YPayApiErrorSerializer::class)
internal sealed class YPayApiErrorDetails {
    abstract val message: String

    companion object {
        /**
         * Callers get the custom serializer, not a generated one; each call builds a new instance.
         */
        fun serializer(): KSerializer<YPayApiErrorDetails> = YPayApiErrorSerializer()
    }
}
