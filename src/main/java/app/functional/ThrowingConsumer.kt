package app.functional

import io.reactivex.functions.Consumer

/**
 * Rx consumer over a plain function; whatever the function throws goes on to the stream's error
 * handling.
 */
class ThrowingConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}
