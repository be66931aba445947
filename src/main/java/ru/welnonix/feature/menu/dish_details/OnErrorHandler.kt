/*
 * Error callback that hands each throwable to the injected ErrorHandler's onError.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.common.error.handler.ErrorHandler

private class OnErrorHandler(
    private val errorHandler: ErrorHandler
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) = errorHandler.onError(it)
}
