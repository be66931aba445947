/*
 * String extensions: insert a character at a position unless it is already there, and map empty
 * strings to null.
 */
package com.yandex.pay.core.utils.ext

/**
 * Example: "abc" with '-' at 1 gives "a" + '-' + "bc" = "a-bc"; indexPosition must lie in
 * 0..lastIndex, or the lookup throws.
 */
internal fun String.appendSymbolIfNeed(symbol: Char, indexPosition: Int): String =
    if (this[indexPosition] != symbol) {
        slice(0..(indexPosition - 1)) + symbol + slice(indexPosition..lastIndex)
    } else {
        this
    }

internal fun String?.nullIfEmpty(): String? = this?.ifEmpty { null }
