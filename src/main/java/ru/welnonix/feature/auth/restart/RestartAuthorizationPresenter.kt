/*
 * Drives the restart-authorization screen. On first view attach it clears the auth session and the
 * saved cart state, and logs the user as non-loyalty with no auth method. Exit requests show the
 * not-authorized message and then close the screen. Starting authorization logs two analytics
 * events with source OTHER before asking the view to begin a new flow.
 */
package ru.welnonix.feature.auth.restart

import app.analytics3.AnalyticsLogger
import analytics.auth.AuthYandexSelectEvent
import androidx.compose.runtime.internal.StabilityInferred
import moxy.InjectViewState
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.auth.AuthMethod
import ru.welnonix.feature.base.BasePresenter
import app.analytics.events5.AuthStartScreenViewEvent
import app.feature.interactor.AuthSessionInteractor
import analytics.screen.EventSource
import javax.inject.Inject

@InjectViewState
@StabilityInferred(parameters = 0)
class RestartAuthorizationPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val authSessionInteractor: AuthSessionInteractor,
    private val cartInteractor: CartInteractor
) : BasePresenter<RestartAuthorizationView>() {

    /**
     * Moxy calls this once per presenter, not on every reattach, so the clearing runs a single
     * time.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        authSessionInteractor.clearSession()
        cartInteractor.clearCartSavedState()
        analytics.logItems(
            listOf(
                AnalyticsProfileAttribute.Loyalty(false),
                AnalyticsProfileAttribute.AuthMethod(AuthMethod.NONE.method)
            )
        )
    }

    fun onExitRequested() {
        viewState.apply {
            showNotAuthorizedMessage()
            closeRestartAuthorizationScreen()
        }
    }

    fun startAuthorizationFlow() {
        val source = EventSource.OTHER
        // Both events are logged before navigation and use the same OTHER source.
        analytics.logOrder(AuthStartScreenViewEvent(source))
        analytics.setCartEvent(AuthYandexSelectEvent::class, source)
        viewState.startNewAuthorization()
    }
}
