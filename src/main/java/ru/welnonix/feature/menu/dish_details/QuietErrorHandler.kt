/*
 * Error callback that routes each throwable to onErrorQuiet instead of the regular onError.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.common.error.handler.ErrorHandler

private class QuietErrorHandler(
    private val errorHandler: ErrorHandler
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) = errorHandler.onErrorQuiet(it)
}
