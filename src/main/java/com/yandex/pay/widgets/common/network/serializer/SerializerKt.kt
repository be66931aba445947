/*
 * Reified shortcuts that capture T with typeOf and forward it to the KType-based methods.
 * decodePayload and the reified decodeFromJson behave identically.
 */
@file:JvmName("SerializerKt")

package com.yandex.pay.widgets.common.network.serializer

import kotlin.reflect.typeOf

internal inline fun <reified T> Serializer.decodeFromJson(string: String): T =
    decodeFromJson(string, typeOf<T>())

internal inline fun <reified T> Serializer.decodePayload(string: String): T =
    decodeFromJson(string, typeOf<T>())

internal inline fun <reified T> Serializer.encodeToJson(value: T): String =
    encodeToJson(value, typeOf<T>())
