/*
 * Implements a payment session backed by a session DI component, and also acts as the metrica and
 * redirection-config provider. The session config and redirection config object are taken from the
 * component once, at construction. Metrica is asked of the component on every call.
 */
package com.yandex.pay

import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.data.metrica.MetricaProvider
import com.yandex.pay.data.redirection.RedirectionConfig
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.di.session.SessionComponent

internal class PaySession(
    sessionComponent: SessionComponent,
) : PaymentSession, MetricaProvider, RedirectionConfigProvider {

    override val sessionConfig: SessionConfig = sessionComponent.sessionConfig
    private val redirectionConfig: RedirectionConfig = sessionComponent.redirectionConfig()

    internal val sessionComponent = sessionComponent

    override fun bindTo(sessionListener: SessionListener, args: SessionListenerArgs?) {
        sessionListener.bindTo(this, args)
    }

    override fun provideMetrica(): Metrica {
        return sessionComponent.metrica()
    }

    override fun tryGetRedirectionConfig(): RedirectionConfigData? {
        // Reads the current value without waiting; it may be null, so suspend on
        // waitRedirectionConfig when a loaded value is needed.
        return redirectionConfig.redirectionConfig
    }

    override suspend fun waitRedirectionConfig() {
        redirectionConfig.waitForLoadingFinished()
    }
}
