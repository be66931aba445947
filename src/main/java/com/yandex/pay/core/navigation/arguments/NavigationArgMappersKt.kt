/*
 * Wraps typed values in NavigationArg with the matching NavType, and turns a map of these into a
 * Bundle. Each entry is written with its own type under its map key.
 */
@file:JvmName("NavigationArgMappersKt")

package com.yandex.pay.core.navigation.arguments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavType

/**
 * An empty map yields an empty Bundle.
 */
internal fun Map<String, NavigationArg<*>>.toBundle(): Bundle {
    return Bundle().apply {
        forEach { (key, value) ->
            value.putToBundle(this, key)
        }
    }
}

internal fun String.toNavArg() = NavigationArg(
    type = NavType.StringType,
    value = this,
)

internal fun Int.toNavArg() = NavigationArg(
    type = NavType.IntType,
    value = this,
)

internal fun Long.toNavArg() = NavigationArg(
    type = NavType.LongType,
    value = this,
)

internal fun Boolean.toNavArg() = NavigationArg(
    type = NavType.BoolType,
    value = this,
)

/**
 * The reified T passes the receiver's static Parcelable class to ParcelableType.
 */
internal inline fun <reified T : Parcelable> T.toNavArg() = NavigationArg(
    type = NavType.ParcelableType(T::class.java),
    value = this
)
