package com.yandex.pay.core.network.serializer

import kotlin.reflect.KType

/**
 * Simple interface for json encoding and decoding
 */
interface Serializer {

    /**
     * Method for serialization object [value] of generic type [T] into Json string representation
     */
    fun <T> encodeToJson(value: T, kType: KType): String

    /**
     * Method for deserializing Json [string] in generic type [T]
     */
    fun <T> decodeFromJson(string: String, kType: KType): T
}
