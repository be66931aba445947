package com.yandex.pay.widgets.badge.internal.network.serializer

import kotlin.reflect.KType

/**
 * Converts between JSON text and values whose type is passed at runtime as a KType, so generic
 * callers need no reified type parameter.
 */
internal interface BadgesSerializer {

    /**
     * Decodes given [string] to object of type specified by [kType].
     *
     * @param string the string to be deserialized.
     * @param kType the type of the value to be deserialized.
     * @param T return type. The caller must guarantee
     * that [kType] argument represents the same Kotlin type as [T]
     * to avoid [ClassCastException].
     */
    fun <T> decodeFromJson(string: String, kType: KType): T

    /**
     * Encodes given [value] to JSON as object of type specified by [kType].
     *
     * @param value value of type [T] to be serialized.
     * @param kType the type of the value to be serialized.
     */
    fun <T> encodeToJson(value: T, kType: KType): String
}
