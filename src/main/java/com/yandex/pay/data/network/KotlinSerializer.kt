/*
 * Bridges the Serializer interface to kotlinx.serialization: each call resolves a serializer from
 * the given KType at runtime, then decodes or encodes JSON with one shared configuration.
 */
package com.yandex.pay.data.network

import com.yandex.pay.core.network.serializer.Serializer
import javax.inject.Inject
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class KotlinSerializer @Inject constructor() : Serializer {
    private val json: Json = Json {
        // Lets JSON input carry fields the models lack without failing to decode.
        ignoreUnknownKeys = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> decodeFromJson(string: String, kType: KType): T {
        return json.decodeFromString(json.serializersModule.serializer(kType), string) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> encodeToJson(value: T, kType: KType): String {
        return json.encodeToString(json.serializersModule.serializer(kType), value)
    }
}
