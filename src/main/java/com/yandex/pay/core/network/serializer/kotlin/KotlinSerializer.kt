/*
 * Implements Serializer with kotlinx.serialization, resolving a serializer at runtime from the
 * passed KType so that one Json instance serves every type.
 */
package com.yandex.pay.core.network.serializer.kotlin

import com.yandex.pay.core.network.serializer.Serializer
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KType

internal class KotlinSerializer @Inject constructor() : Serializer {

    private val json = Json {
        // Keys in incoming JSON that the target type does not declare are skipped instead of
        // failing decoding.
        ignoreUnknownKeys = true
    }

    override fun <T> encodeToJson(value: T, kType: KType): String {
        return json.encodeToString(json.serializersModule.serializer(kType), value)
    }

    override fun <T> decodeFromJson(string: String, kType: KType): T {
        @Suppress("UNCHECKED_CAST")
        return json.decodeFromString(json.serializersModule.serializer(kType), string) as T
    }
}
