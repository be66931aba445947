/*
 * Contract for objects that attach to a PaymentSession, optionally with extra arguments.
 */
package com.yandex.pay

interface SessionListener {

    fun bindTo(paymentSession: PaymentSession, args: SessionListenerArgs? = null)
}
