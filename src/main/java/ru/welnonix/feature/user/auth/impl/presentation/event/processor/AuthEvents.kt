package ru.welnonix.feature.user.auth.impl.presentation.event.processor

import authdata.AuthEvent
import authdata.AuthEventsSource
import authinteractor.AuthInteractor
import authnavigation.AuthNavigator

/**
 * A screen that needs a signed-in user opens sign-in; an expired session ends and opens sign-in.
 */
internal suspend fun handleAuthEvents(
    authEvents: AuthEventsSource,
    authNavigator: AuthNavigator,
    authInteractor: AuthInteractor,
) {
    authEvents.observe().collect { event ->
        if (event == AuthEvent.SessionExpired) authInteractor.logout()
        authNavigator.openAuth()
    }
}
