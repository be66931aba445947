/*
 * A delegate that computes its value on the first read and lets later writes replace it.
 */
package com.yandex.pay.base.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Synchronized lazy delegate whose value can also be reassigned.
 */
internal class LazyMutable<T>(private val initializer: () -> T,
                              private val onSetAction: () -> Unit = {}) :
    ReadWriteProperty<Any?, T> {

    // Holds the UninitializedValue sentinel until the first read or write, so null is a valid
    // stored value; a write made before any read means the initializer never runs.
    @Volatile
    private var prop: Any? = UninitializedValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        if (prop == UninitializedValue)
            // Checks again inside the lock, so only one thread runs the initializer.
            synchronized(this) {
                ((if (prop == UninitializedValue)
                    initializer().also { prop = it }
                else prop) as T)
            }
        else prop as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        synchronized(this) {
            // The hook runs on every set, before the new value is stored, even when the value is
            // unchanged.
            this.onSetAction()
            prop = value
        }

    private object UninitializedValue
}
