package app.transform

/**
 * Turns a whole stream of values ([T]) into another stream ([R]).
 */
interface Transform<T, R> {

    fun apply(source: T): R
}
