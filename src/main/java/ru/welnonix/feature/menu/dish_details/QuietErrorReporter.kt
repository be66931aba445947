/*
 * Presents an ErrorHandler as a bound arity-one function whose invoke sends each Throwable to
 * onErrorQuiet rather than onError, through accept and a receiver cast.
 */
package ru.welnonix.feature.menu.dish_details

import kotlin.jvm.internal.FunctionReference
import ru.welnonix.common.error.handler.ErrorHandler

internal class QuietErrorReporter(receiver: Any) : FunctionReference(
    1,
    receiver,
    ErrorHandler::class.java,
    "onErrorQuiet",
    "onErrorQuiet(Ljava/lang/Throwable;)V",
    0
), Function1<Throwable, Any?> {
    override fun invoke(p1: Throwable) {
        accept(p1)
    }

    fun accept(p0: Throwable) {
        (this.receiver as ErrorHandler).onErrorQuiet(p0)
    }
}
