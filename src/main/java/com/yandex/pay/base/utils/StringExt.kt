/*
 * String helpers: one inserts a character at an index unless it is already there, the other maps
 * null or empty strings to null.
 */
package com.yandex.pay.base.utils

import kotlin.ranges.IntRange

public fun String.appendSymbolIfNeed(
    symbol: Char,
    indexPosition: Int,
): String =
    if (this[indexPosition] != symbol) {
        val firstPart = this.slice(IntRange(0, indexPosition - 1))
        val secondPart = this.slice(IntRange(indexPosition, this.length - 1))
        firstPart + symbol + secondPart
    } else {
        this
    }

public fun String?.nullIfEmpty(): String? =
    if (this.isNullOrEmpty()) null else this
