/*
 * Holds map, flatMap and apply helpers for Either, plus value for wrapping. Each when unwraps a
 * Right, calls the given function, and wraps the result again where needed.
 */
package ru.welnonix.util

/**
 * Calls the function held in this Right on the value held in f.
 */
@Suppress("unused")
fun <E, V, V2> Either<E, (V) -> V2>.apply(f: Either<E, V>): Either<E, V2> = when (this) {
    is Either.Right -> when (f) {
        is Either.Right -> Either.Right(this.value(f.value))
    }
}

@Suppress("unused")
fun <E, V, V2> Either<E, V>.flatMap(f: (V) -> (Either<E, V2>)): Either<E, V2> = when (this) {
    is Either.Right -> f(this.value)
}

@Suppress("unused")
fun <E, V, V2> Either<E, V>.map(f: (V) -> V2): Either<E, V2> = when (this) {
    is Either.Right -> Either.Right(f(this.value))
}

/**
 * Wraps a plain value as a Right whose error type is Nothing.
 */
fun <V> value(value: V): Either<Nothing, V> =
    Either.Right(value)
