package ru.welnonix.feature.basket.details.delivery

import w6.a_2

/**
 * Errors from selecting a delivery address are logged only, never shown to the user.
 */
internal object DeliverySelectErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = a_2.e(error)
}
