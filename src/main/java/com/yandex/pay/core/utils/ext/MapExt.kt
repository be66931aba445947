package com.yandex.pay.core.utils.ext

/**
 * Puts the pair only when value is not null, so an existing value is never replaced by a missing one.
 */
internal fun <K, V : Any> MutableMap<K, in V>.putIfNotNull(key: K, value: V?) {
    if (value != null) put(key, value)
}
