/*
 * Keeps one payment session per PaymentSessionKey in a concurrent map, building each new session's
 * ExternalSessionComponent on first request and telling that component's lifecycle observer when
 * the session is created and deleted. getSessionWithConfig and sessionComponent both go through
 * getSessionInternal, which returns the cached session or builds one and settles races with
 * putIfAbsent. clearSessionWithKey and clearSession(session) remove an entry and then call
 * onSessionDelete. The controller overrides clearSession(key) and clearAllSessions only drop map
 * entries.
 */
package com.yandex.pay.data.session

import com.yandex.pay.BoltPaymentSession
import com.yandex.pay.InternalActivityDependencies
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PaymentSession
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.YPayConfig
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.di.scopes.SdkScope
import com.yandex.pay.data.config.ConfigConverter
import com.yandex.pay.di.session.ExternalSessionComponent
import com.yandex.pay.session.PaymentSessionController
import com.yandex.pay.toBoltSession
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

@SdkScope
internal class ExternalPaymentSessionFacade @Inject constructor(
    private val sessionComponentFactory: ExternalSessionComponent.Factory,
    private val configConverter: ConfigConverter,
) : PaymentSessionController {

    /**
     * Shared by all callers of the facade. ConcurrentHashMap makes each lookup and putIfAbsent
     * atomic, so a key ends up holding at most one stored session even when several threads create
     * sessions at once.
     */
    private val sessionMap = ConcurrentHashMap<PaymentSessionKey, PaymentSession>()

    private fun getSessionInternal(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        activityDependencies: InternalActivityDependencies?,
        sessionDependencies: InternalSessionDependencies?,
    ): PaymentSession = sessionMap[sessionKey] ?: run {
        val sessionComponent = sessionComponentFactory.create(
            sessionKey = sessionKey,
            config = config,
            internalActivityDependencies = activityDependencies,
            internalSessionDependencies = sessionDependencies,
        )
        // Creation is signalled before the session is stored. A component that then loses the race
        // has already seen onSessionCreate, which is why the losing branch below must call
        // onSessionDelete.
        sessionComponent.sessionLifecycleObserver.onSessionCreate(attach = false)

        val session = BoltPaymentSession(sessionComponent)
        // Another thread may have stored a session for this key meanwhile; prefer that one
        val alternativeSession = sessionMap.putIfAbsent(sessionKey, session)
        // A non-null result means another thread stored a session first. The component built here
        // is dropped, and its delete call balances the earlier create, so every stored session's
        // component sees exactly one create.
        if (alternativeSession != null) {
            sessionComponent.sessionLifecycleObserver.onSessionDelete()
        }
        alternativeSession ?: session
    }

    /**
     * Only empties the map. Unlike clearSessionWithKey, no removed session's observer gets
     * onSessionDelete.
     */
    override fun clearAllSessions() {
        sessionMap.clear()
    }

    /**
     * Removes the entry without calling onSessionDelete. Use clearSessionWithKey when the
     * component must be notified.
     */
    override fun clearSession(sessionKey: PaymentSessionKey) {
        sessionMap.remove(sessionKey)
    }

    fun clearSessionWithKey(sessionKey: PaymentSessionKey) {
        // remove returns null for an unknown key, so nothing is signalled twice. The cast holds
        // because every stored session is a BoltPaymentSession wrapping a component from
        // sessionComponentFactory.
        sessionMap.remove(sessionKey)?.let { session ->
            (session.toBoltSession().sessionComponent as ExternalSessionComponent).sessionLifecycleObserver.onSessionDelete()
        }
    }

    /**
     * The converted config and null dependencies are used only when no session exists for the key
     * yet. An existing session keeps whatever config it was first created with.
     */
    fun getSessionWithConfig(sessionKey: PaymentSessionKey, config: YPayConfig): PaymentSession {
        return getSessionInternal(
            sessionKey = sessionKey,
            config = configConverter.convert(config),
            activityDependencies = null,
            sessionDependencies = null,
        )
    }

    fun sessionComponent(
        sessionKey: PaymentSessionKey,
        config: BaseConfig,
        internalActivityDependencies: InternalActivityDependencies?,
        internalSessionDependencies: InternalSessionDependencies?,
    ): ExternalSessionComponent {
        // The config and both dependency objects matter only on the first call for a key. Later
        // calls return the component of the cached session and ignore these arguments.
        val session = getSessionInternal(sessionKey, config, internalActivityDependencies, internalSessionDependencies)
        return session.toBoltSession().sessionComponent as ExternalSessionComponent
    }

    fun clearSession(session: PaymentSession) {
        // Linear scan comparing sessions with equals. A session that is not in the map, for
        // example one already cleared, leaves the map unchanged and triggers no delete callback.
        val key = sessionMap.entries.find { it.value == session }?.key
        if (key != null) {
            clearSessionWithKey(key)
        }
    }
}
