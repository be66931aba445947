package ru.welnonix.extension

/**
 * A value made on first use and kept by its owner, for fields that only the main thread reads
 * (pages of a pager, adapters of a screen).
 */
fun <T> closestValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
