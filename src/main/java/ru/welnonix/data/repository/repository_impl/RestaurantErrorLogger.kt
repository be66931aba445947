package ru.welnonix.data.repository.repository_impl

import ru.welnonix.common.logging.local.Logger

/**
 * Error handler for the current restaurant stream; logs under NewMenuManager.TAG.
 */
object RestaurantErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { Logger.d(NewMenuManager.TAG, e) }
}
