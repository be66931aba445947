package com.yandex.pay.base.core.contracts

/**
 * Runs the work bound to a payment session's start and finish.
 */
internal interface ISessionEventsHandler {

    fun start()

    fun finish()
}
