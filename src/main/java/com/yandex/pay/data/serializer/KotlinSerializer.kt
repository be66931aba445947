/*
 * Turns JSON text into typed values and back with kotlinx.serialization, looking up the serializer
 * from the KType passed at runtime, so callers of Serializer need no compile-time serializer.
 */
package com.yandex.pay.data.serializer

import com.yandex.pay.core.network.serializer.Serializer
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import javax.inject.Inject

@OptIn(ExperimentalSerializationApi::class)
internal class KotlinSerializer @Inject constructor() : Serializer {

    private val json = Json {
        // Unknown keys in incoming JSON are skipped instead of making decoding fail.
        ignoreUnknownKeys = true
    }

    override fun <T> decodeFromJson(string: String, kType: KType): T {
        @Suppress("UNCHECKED_CAST")
        return json.decodeFromString(json.serializersModule.serializer(kType), string) as T
    }

    override fun <T> encodeToJson(value: T, kType: KType): String {
        return json.encodeToString(json.serializersModule.serializer(kType), value)
    }
}
