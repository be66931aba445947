/*
 * Adapts ErrorHandler.onError to a function type so it can be used as an error callback.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.common.error.handler.ErrorHandler

private class OnErrorFunction(
    private val errorHandler: ErrorHandler
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) = errorHandler.onError(e)
}
