package ru.welnonix.util

/**
 * A result that the functions in Either.kt chain; Right holds the value.
 */
sealed class Either<out E, out V> {
    data class Right<out V>(val value: V) : Either<Nothing, V>()
}
