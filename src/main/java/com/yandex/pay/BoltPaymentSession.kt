/*
 * Adapts a SessionComponent into a PaymentSession, MetricaSender and RedirectionConfigProvider by
 * forwarding each call to the component's sessionConfig, redirectionConfig() or metrica().
 */
package com.yandex.pay

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.data.metrica.MetricaSender
import com.yandex.pay.di.session.SessionComponent

internal class BoltPaymentSession(
    internal val sessionComponent: SessionComponent
) : PaymentSession, MetricaSender, RedirectionConfigProvider {

    override val sessionConfig: SessionConfig = sessionComponent.sessionConfig

    override fun bindTo(sessionListener: SessionListener, args: SessionListenerArgs?) {
        // The listener receives this session and the optional args, so binding logic lives in the
        // listener.
        sessionListener.bindTo(this, args)
    }

    /**
     * This read does not suspend and may return null, while waitRedirectionConfig suspends until
     * loading finishes, so callers can await it first.
     */
    override fun tryGetRedirectionConfig(): RedirectionConfigData? =
        sessionComponent.redirectionConfig().redirectionConfig

    override suspend fun waitRedirectionConfig() {
        sessionComponent.redirectionConfig().waitForLoadingFinished()
    }

    override fun send(event: Event) {
        sessionComponent.metrica().send(event)
    }
}
