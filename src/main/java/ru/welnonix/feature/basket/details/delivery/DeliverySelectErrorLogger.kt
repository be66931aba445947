/*
 * Error callback for onDeliveryAddressSelected that only logs the throwable.
 */
package ru.welnonix.feature.basket.details.delivery

import ru.welnonix.common.logging.local.Logger

internal object DeliverySelectErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Logger.e(error)
}
