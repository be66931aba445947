/*
 * Wraps an ErrorHandler as a one-argument function that forwards each Throwable to its
 * onErrorQuiet method.
 */
package ru.welnonix.feature.menu.list

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.welnonix.common.error.handler.ErrorHandler

/**
 * Arity 1, the bound target, and the owner, name and JVM signature describe the referenced method.
 */
internal class ErrorQuietRef(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    ErrorHandler::class.java,
    "onErrorQuiet",
    "onErrorQuiet(Ljava/lang/Throwable;)V",
    0
), Function1<Throwable, Any?> {
    /**
     * The target is cast on every call, so a target that is not an ErrorHandler throws
     * ClassCastException here.
     */
    fun invokeTarget(throwable: Throwable) {
        (receiver as ErrorHandler).onErrorQuiet(throwable)
    }

    override fun invoke(throwable: Throwable) {
        invokeTarget(throwable)
    }
}
