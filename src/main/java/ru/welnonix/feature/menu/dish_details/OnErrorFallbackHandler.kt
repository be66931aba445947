/*
 * Error callback that passes every throwable straight to the injected ErrorHandler's onError
 * method.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.common.error.handler.ErrorHandler

private class OnErrorFallbackHandler(
    private val errorHandler: ErrorHandler
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) = errorHandler.onError(it)
}
