/*
 * map, flatMap and apply pass a Failure through untouched and run their function only on a Value,
 * so a chain stops at the first failure. fold ends a chain by choosing one of two branches, and
 * either turns a thrown Exception into a Failure.
 */
package ru.welnonix.util.kt

/**
 * Applies a wrapped function to a wrapped argument. If both are failures, the function's failure
 * is returned: Failure(a).apply(Failure(b)) gives Failure(a).
 */
fun <E,V,V2> Either<E, (V) -> V2>.apply(f: Either<E, V>): Either<E, V2> {
    return when(this) {
        is Either.Failure -> this
        is Either.Value -> when(f) {
            is Either.Failure -> f
            is Either.Value -> Either.Value(value(f.value))
        }
    }
}

fun <E> failure(value: E) : Either<E, Nothing> {
    return Either.Failure(value)
}

fun <V> value(value: V) : Either<Nothing, V> {
    return Either.Value(value)
}

fun <E,V,V2> Either<E,V>.flatMap(f: (V) -> Either<E, V2>) : Either<E,V2> {
    return when(this) {
        is Either.Failure -> this
        is Either.Value -> f(value)
    }
}

fun <E,V,A> Either<E,V>.fold(e: (E) -> A, v: (V) -> A) : A {
    return when(this) {
        is Either.Failure -> e(failure)
        is Either.Value -> v(value)
    }
}

fun <E,V,V2> Either<E,V>.map(f: (V) -> V2) : Either<E,V2> {
    return when(this) {
        is Either.Failure -> this
        is Either.Value -> Either.Value(f(value))
    }
}

fun <E,E2,V> Either<E,V>.mapError(f: (E) -> E2) : Either<E2,V> {
    return when(this) {
        is Either.Failure -> Either.Failure(f(failure))
        is Either.Value -> this
    }
}

/**
 * Catches Exception only, so other Throwables such as Errors still propagate.
 */
fun <V> either(action: () -> V) : Either<Exception, V> {
    return try {
        value(action())
    } catch (ex: Exception) {
        failure(ex)
    }
}
