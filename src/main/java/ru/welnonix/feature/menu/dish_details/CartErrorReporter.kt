/*
 * Wraps an ErrorHandler as a bound one-argument function, so every Throwable given to invoke is
 * passed through accept to that handler's onError.
 */
package ru.welnonix.feature.menu.dish_details

import kotlin.jvm.internal.FunctionReference
import ru.welnonix.common.error.handler.ErrorHandler

internal class CartErrorReporter(receiver: Any) : FunctionReference(
    1,
    receiver,
    ErrorHandler::class.java,
    "onError",
    "onError(Ljava/lang/Throwable;)V",
    0
), Function1<Throwable, Any?> {
    override fun invoke(p1: Throwable) {
        accept(p1)
    }

    fun accept(p0: Throwable) {
        (this.receiver as ErrorHandler).onError(p0)
    }
}
