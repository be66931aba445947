/*
 * Factories for property delegates: an unsynchronized lazy, the blocking DoubleCheck delegate, and
 * the reassignable LazyMutable with an optional hook that runs on each set.
 */
package com.yandex.pay.base.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty

internal fun <T : Any> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

internal fun <T : Any?> doubleCheck(init: () -> T): ReadOnlyProperty<Any?, T> = DoubleCheck(init)

internal fun <T> lazyMutable(initializer: () -> T, onSetAction: () -> Unit = {}): ReadWriteProperty<Any?, T> = LazyMutable(initializer, onSetAction)
