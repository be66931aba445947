package com.yandex.pay.core.network.connectivity

/**
 * Starts and stops listening to the system's network callbacks, so [NetworkConnection.state]
 * follows connectivity only while a screen shows it.
 */
interface NetworkConnectionObserver {

    fun subscribe()

    fun unsubscribe()
}
