package app.extensions

/** Using a lazy initializer without thread safety mode */
inline fun <T> lazyNone(noinline initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
