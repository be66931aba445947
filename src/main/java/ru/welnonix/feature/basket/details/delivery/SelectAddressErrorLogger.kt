package ru.welnonix.feature.basket.details.delivery

import w6.a_2

/**
 * Selection errors are logged only, and the waiting Completable does not fail because of them.
 */
internal object SelectAddressErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = a_2.e(error)
}
