package ru.welnonix.data.repository.repository_impl

import log.Logger

/**
 * Error handler for the current restaurant stream; logs under MainMenuManager.TAG.
 */
object RestaurantErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { Logger.d(MainMenuManager.TAG, e) }
}
