package com.yandex.pay.base.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * This is a thread safe and blocking version of a double-check delegate.
 */
internal class DoubleCheck<T : Any?>(private val init: () -> T) : ReadOnlyProperty<Any?, T> {
    @Volatile
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: synchronized(this) {
            // A null result is not stored, so init runs again on the next read.
            value ?: init().also { value = it }
        }
    }
}
