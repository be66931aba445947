/*
 * Holds either a failure E or a success value V, one per instance.
 */
package ru.welnonix.util.kt

sealed class Either<out E, out V> {
    data class Failure<out E>(val failure: E) : Either<E, Nothing>()

    data class Value<out V>(val value: V) : Either<Nothing, V>()
}
