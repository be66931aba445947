/*
 * Bridges java.util.Optional with Kotlin nullables, branch folding and RxJava Single.
 */
package app.extensions

import io.reactivex.Single
import java.util.Optional

fun <T, R> Optional<T>.fold(onPresent: (T) -> R, onAbsent: () -> R) =
    if (isPresent) onPresent(get()) else onAbsent()

/**
 * A null receiver gives an empty Optional.
 */
fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

/** Converts optional to single for RxJava */
fun <T> Optional<T>.toSingle() = Single.just(this)
