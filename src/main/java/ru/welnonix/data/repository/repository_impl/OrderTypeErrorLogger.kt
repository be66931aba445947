package ru.welnonix.data.repository.repository_impl

import ru.welnonix.common.logging.local.Logger

/**
 * Error handler for the order type stream; logs under NewMenuManager.TAG.
 */
object OrderTypeErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { Logger.d(NewMenuManager.TAG, e) }
}
