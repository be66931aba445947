package ru.welnonix.data.repository.repository_impl

import ru.welnonix.common.logging.local.Logger

/**
 * Error handler for the selected address stream; logs under NewMenuManager.TAG.
 */
object AddressErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { Logger.d(NewMenuManager.TAG, e) }
}
