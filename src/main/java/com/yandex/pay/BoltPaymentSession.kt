package com.yandex.pay

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.remoteconfig.RedirectionConfigProvider
import com.yandex.pay.core.remoteconfig.models.RedirectionConfig
import com.yandex.pay.data.metrica.MetricaSender
import com.yandex.pay.di.session.SessionComponent

public class BoltPaymentSession(
    internal val sessionComponent: SessionComponent
) : PaymentSession, MetricaSender, RedirectionConfigProvider {

    /**
     * Read once when the session is constructed, not on each access.
     */
    override val sessionConfig: SessionConfig = sessionComponent.sessionConfig

    /**
     * Passes this instance, so the listener is bound to this exact session.
     */
    override fun bindTo(sessionListener: SessionListener, args: SessionListenerArgs?) {
        sessionListener.bindTo(this, args)
    }

    override fun getRedirectionConfig(): RedirectionConfig {
        return sessionComponent.remoteConfig().getRedirectionConfig()
    }

    override fun send(event: Event) {
        sessionComponent.metrica().send(event)
    }
}
