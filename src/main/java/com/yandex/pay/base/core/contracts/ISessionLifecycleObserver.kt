package com.yandex.pay.base.core.contracts

/**
 * Told when a payment session is created and when it is removed.
 */
internal interface ISessionLifecycleObserver {

    fun onSessionCreate(attach: Boolean)

    fun onSessionDelete()
}
