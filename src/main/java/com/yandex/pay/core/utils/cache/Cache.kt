package com.yandex.pay.core.utils.cache

/**
 * Keeps one value, in memory or on disk depending on the implementation.
 */
internal interface Cache<T> {

    /**
     * Null when nothing is saved.
     */
    fun get(): T?

    fun save(value: T)

    fun drop()
}
