/*
 * Defines the contract for turning JSON text into values and back, using a runtime KType to choose
 * the serializer.
 */
package com.yandex.pay.widgets.common.network.serializer

import kotlin.reflect.KType

internal interface Serializer {

    fun <T> decodeFromJson(string: String, kType: KType) : T

    fun <T> encodeToJson(value: T, kType: KType): String
}
