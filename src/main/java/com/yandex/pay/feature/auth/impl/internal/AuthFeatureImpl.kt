/*
 * Exposes auth events by merging two sources: internal auth events and the facade's token events,
 * each mapped to AuthFeatureEvent. startAuth first navigates to the auth screen, while
 * getAuthEvents only observes.
 */
package com.yandex.pay.feature.auth.impl.internal

import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.feature.auth.api.AuthFeature
import com.yandex.pay.feature.auth.api.model.AuthFeatureEvent
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsObserver
import com.yandex.pay.feature.auth.impl.internal.mapping.toFeatureAuthEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import javax.inject.Inject

internal class AuthFeatureImpl @Inject constructor(
    private val router: FullscreenRouter,
    private val authFacade: IAuthFacade,
    private val internalAuthEventsObserver: InternalAuthEventsObserver
): AuthFeature {

    override fun startAuth(): Flow<AuthFeatureEvent> {
        // Navigation runs at call time, whether or not the returned flow is ever collected.
        router.navToScreenRoute(ScreenRoute(AUTH_ROUTE))
        // merge collects both sources concurrently, emits their events in arrival order, and
        // completes only after both complete.
        return merge(getInternalAuthEvents(), getAuthTokenEvents())
    }

    override fun getAuthEvents(): Flow<AuthFeatureEvent> {
        return merge(getInternalAuthEvents(), getAuthTokenEvents())
    }

    private fun getAuthTokenEvents(): Flow<AuthFeatureEvent> {
        return authFacade.authTokenEvents.map { it.toFeatureAuthEvent() }
    }

    private fun getInternalAuthEvents(): Flow<AuthFeatureEvent> {
        return internalAuthEventsObserver.authEvents.map { it.toFeatureAuthEvent() }
    }

    private companion object {
        const val AUTH_ROUTE = "yandex-pay://auth/fragment"
    }
}
