package com.yandex.pay.base.data.contracts.session

import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.metrica.Metrica
import javax.inject.Inject

/**
 * Reports the creation and removal of a payment session and starts or finishes the session's
 * background work with it.
 */
@SessionScope
internal class SessionLifecycleObserver @Inject constructor(
    private val metrica: Metrica,
    private val sessionEventsHandler: ISessionEventsHandler,
) : ISessionLifecycleObserver {

    /**
     * [attach] is true when the session joins one the host already runs, and is reported as an
     * internal session.
     */
    override fun onSessionCreate(attach: Boolean) {
        metrica.send(PayEvent.CreatePaymentSession(isInternalSession = attach))
        sessionEventsHandler.start()
    }

    override fun onSessionDelete() {
        metrica.send(PayEvent.DeletePaymentSession)
        sessionEventsHandler.finish()
    }
}
