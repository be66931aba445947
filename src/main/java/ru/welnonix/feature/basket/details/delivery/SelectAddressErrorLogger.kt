/*
 * Error callback for selectAddressAndWaitTillSelection that only logs the throwable.
 */
package ru.welnonix.feature.basket.details.delivery

import ru.welnonix.common.logging.local.Logger

internal object SelectAddressErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Logger.e(error)
}
