package logout

import app.analytics3.AnalyticsLogger
import app.events.Signals.Singleton2
import app.feature.interactor.AuthSessionInteractor
import app.offers.ClearOffersCompletable
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.App
import ru.welnonix.common.analytics.event.LogoutSuccessEvent
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.auth.AuthMethod
import state.ViewState
import state.store.StateHub
import statehub.StateHubImpl
import viewmodel.ScreenViewModel

/**
 * Whether the user has signed out from this dialog.
 */
data class LogoutState(val isLoggedOut: Boolean = false) : ViewState

/**
 * The question before signing out: confirming ends the session the way the settings do and
 * closes the dialog; cancelling only closes it.
 */
@HiltViewModel
class LogoutViewModel @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val cartInteractor: CartInteractor,
    private val clearOffersCacheUseCase: ClearOffersCompletable,
    private val analytics: AnalyticsLogger,
) : BaseViewModel<LogoutState>(), ScreenViewModel {

    override val stateHub: StateHub<LogoutState> = StateHubImpl(LogoutState())

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    /**
     * Session, cart, offers and analytics are cleared only for a signed-in user; the dialog closes
     * either way.
     */
    fun onConfirmClick() {
        if (authSessionInteractor.isAuthorized()) {
            App.onLogoutSubject.onNext(Singleton2)
            authSessionInteractor.clearSession()
            cartInteractor.clearCartSavedState()
            clearOffersCacheUseCase.invoke().subscribe()
            analytics.logItems(listOf(AnalyticsProfileAttribute.Loyalty(false),
                                      AnalyticsProfileAttribute.AuthMethod(AuthMethod.NONE.method)))
            analytics.logEvent(LogoutSuccessEvent())
            changeState { copy(isLoggedOut = true) }
        }
        closeRequests.accept(Unit)
    }

    fun onCancelClick() {
        closeRequests.accept(Unit)
    }
}
