/*
 * Keeps one payment session per session key for the SDK scope, creating it on first request
 * through the session component factory and caching it in a concurrent map. Public configs are
 * first converted into a core BoltConfig, whose merchant data and environment feed the new session
 * component. Callers get back either the session or its component. Removals work by key or by
 * session instance, and only the clearSessionWithKey path reports a delete event.
 */
package com.yandex.pay.data.session

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.MerchantData
import com.yandex.pay.PaySession
import com.yandex.pay.PaymentSession
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.YPayConfig
import com.yandex.pay.base.api.MerchantData as CoreMerchantData
import com.yandex.pay.base.api.MerchantId as CoreMerchantId
import com.yandex.pay.base.api.MerchantName as CoreMerchantName
import com.yandex.pay.base.api.MerchantUrl as CoreMerchantUrl
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.core.network.models.environment.Environment as NetworkEnvironment
import com.yandex.pay.data.config.BoltConfig
import com.yandex.pay.di.session.SessionComponent
import com.yandex.pay.metrica.SessionEvent
import com.yandex.pay.toPaySession
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

@SdkScope
internal class PaymentSessionFacade @Inject constructor(
    private val sessionComponentFactory: SessionComponent.Factory,
) : PaymentSessionController {

    /**
     * Shared by every lookup and removal; ConcurrentHashMap allows reads and writes from different
     * threads without extra locking.
     */
    private val sessionMap = ConcurrentHashMap<PaymentSessionKey, PaymentSession>()

    private fun getSessionInternal(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        internalSessionDependencies: InternalSessionDependencies?,
    ): PaymentSession {
        // The lambda runs only when no session is stored under the key: it builds the component,
        // reports creation and wraps it. A later call with the same key returns the cached session
        // and ignores the config and dependencies it passes.
        return sessionMap.getOrPut(
            key = sessionKey,
            defaultValue = {
                val sessionComponent = sessionComponentFactory.create(
                    sessionKey = sessionKey,
                    config = config,
                    internalSessionDependencies = internalSessionDependencies,
                )
                sessionComponent.metrica().send(SessionEvent.CreatePaymentSession(false))
                PaySession(sessionComponent)
            }
        )
    }

    private fun toCoreMerchantData(merchantData: MerchantData): CoreMerchantData {
        return CoreMerchantData(
            id = CoreMerchantId(merchantData.id.value),
            name = CoreMerchantName(merchantData.name.value),
            url = merchantData.url?.value?.let(::CoreMerchantUrl),
        )
    }

    private fun toNetworkEnvironment(environment: YPayApiEnvironment): NetworkEnvironment {
        return when (environment) {
            // Only SANDBOX selects the sandbox backend; every other public environment value maps
            // to PROD.
            YPayApiEnvironment.SANDBOX -> NetworkEnvironment.SANDBOX
            else -> NetworkEnvironment.PROD
        }
    }

    private fun toPayConfig(config: YPayConfig): BoltConfig {
        return BoltConfig(
            merchantData = toCoreMerchantData(config.merchantData),
            environment = toNetworkEnvironment(config.environment),
        )
    }

    override fun clearAllSessions() {
        // Drops every cached session without sending delete events.
        sessionMap.clear()
    }

    override fun clearSession(sessionKey: PaymentSessionKey) {
        // Unlike clearSessionWithKey, this removal sends no delete event.
        sessionMap.remove(sessionKey)
    }

    fun clearSessionWithKey(sessionKey: PaymentSessionKey) {
        // remove returns null for an unknown key, so no event is sent for a session that was never
        // cached or was already removed.
        val session = sessionMap.remove(sessionKey)
        if (session != null) {
            session.toPaySession().sessionComponent.metrica().send(event = SessionEvent.DeletePaymentSession)
        }
    }

    fun getSessionWithConfig(
        sessionKey: PaymentSessionKey,
        config: YPayConfig,
        internalSessionDependencies: InternalSessionDependencies? = null,
    ): PaymentSession {
        val core = toPayConfig(config)
        return getSessionInternal(
            sessionKey = sessionKey,
            config = core,
            internalSessionDependencies = internalSessionDependencies,
        )
    }

    fun sessionComponent(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        internalSessionDependencies: InternalSessionDependencies?,
    ): SessionComponent {
        // Creates and caches the session if the key has none, so asking for a component also
        // registers a session.
        return getSessionInternal(
            sessionKey = sessionKey,
            config = config,
            internalSessionDependencies = internalSessionDependencies,
        ).toPaySession().sessionComponent
    }

    fun clearSession(session: PaymentSession) {
        // Finds the key by a linear scan with equals; a session that is not in the map leaves it
        // unchanged.
        val sessionKey = sessionMap.entries
            .firstOrNull { it.value == session }
            ?.key

        if (sessionKey != null) {
            clearSessionWithKey(sessionKey)
        }
    }
}
