/*
 * Converts between JSON strings and values by looking up a kotlinx.serialization serializer for
 * the given KType on each call, so no type needs registering in advance.
 */
package com.yandex.pay.widgets.badge.internal.network.serializer

import javax.inject.Inject
import kotlin.reflect.KType
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class BadgesSerializerImpl @Inject constructor() : BadgesSerializer {

    /**
     * Keys in the input that the target type lacks are skipped rather than failing the decode.
     */
    private val json: StringFormat = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    override fun <T> decodeFromJson(string: String, kType: KType): T {
        val decoderStrategy = json.serializersModule.serializer(kType)
        // The cast is unchecked, so if kType does not match T, the ClassCastException appears only
        // where the caller uses the result.
        return json.decodeFromString(decoderStrategy, string) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> encodeToJson(value: T, kType: KType): String {
        val encoderStrategy = json.serializersModule.serializer(kType)
        return json.encodeToString(encoderStrategy, value)
    }
}
