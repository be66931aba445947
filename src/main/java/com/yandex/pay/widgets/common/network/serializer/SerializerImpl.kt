/*
 * Implements that contract with kotlinx.serialization. Each call looks up a serializer for the
 * given KType in the Json instance's module.
 */
package com.yandex.pay.widgets.common.network.serializer

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KType

internal class SerializerImpl : Serializer {

    /**
     * Unknown keys in the input are skipped, so decoding does not fail on them.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    override fun <T> decodeFromJson(string: String, kType: KType): T = (json.decodeFromString(
        json.serializersModule.serializer(kType),
        string
    ) as T)

    override fun <T> encodeToJson(value: T, kType: KType): String {
        return json.encodeToString(json.serializersModule.serializer(kType), value)
    }
}
