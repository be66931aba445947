/*
 * Adds an item to a mutable collection, skipping it when null.
 */
package com.yandex.pay.base.utils

internal fun <T> MutableCollection<T>.addIfNotNull(item: T?) {
    item?.let(::add)
}
