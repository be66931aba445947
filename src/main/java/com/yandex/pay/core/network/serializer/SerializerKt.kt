@file:JvmName("SerializerKt")

package com.yandex.pay.core.network.serializer

import kotlin.reflect.typeOf

/**
 * Method for serialization object of generic type [T] into Json string representation
 */
inline fun <reified T> Serializer.encodeToJson(value: T): String {
    // typeOf captures the full reified type, so generic arguments such as List<Item> reach the
    // serializer instead of being erased.
    return encodeToJson(value, typeOf<T>())
}

/**
 * Method for deserializing Json [string] in concrete generic type [T]
 */
inline fun <reified T> Serializer.decodeFromJson(string: String): T {
    return decodeFromJson(string, typeOf<T>())
}

/**
 * Method for deserializing Payload in concrete generic type [T]
 */
inline fun <reified T> Serializer.decodePayload(string: String): T {
    return decodeFromJson(string, typeOf<T>())
}
