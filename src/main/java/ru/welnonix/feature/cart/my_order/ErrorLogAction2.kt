/*
 * Sends each throwable, including null, to the local Logger with no message.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.common.logging.local.Logger

internal object ErrorLogAction2 : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Logger.e(throwable, null)
    }
}
