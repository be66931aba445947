/*
 * Extensions for androidx LruCache: getOrPut fills a missing entry from a factory, and
 * resizeIfNeed only ever grows the capacity.
 */
package ru.welnonix.common.platform

import androidx.collection.LruCache

fun <T: Any, V: Any> LruCache<T, V>.getOrPut(key: T, defaultValue: () -> V): V {
    var value: V? = this.get(key)
    if (value == null) {
        value = defaultValue()
        this.put(key, value)
    }
    return value
}

fun <T: Any, V: Any> LruCache<T, V>.resizeIfNeed(newSize: Int) {
    // With maxSize 50, a newSize of 30 keeps 50, while 80 resizes to 80.
    if (maxSize() < newSize) {
        resize(newSize)
    }
}
