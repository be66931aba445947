/*
 * Runs account deletion for a screen and reports its progress as events on one relay, read through
 * observeEvents. onConfirmDelete only emits ConfirmDeletion. The request itself starts in
 * requestAccountDeletion, which sets isLoading in the state hub while it runs. On success it logs
 * an analytics event and runs performDeletion, which announces the deletion, clears the session,
 * saved cart state and offers cache, and emits Finished last. On failure it reports a
 * DeleteAccountError quietly and emits ShowError with the converted message text.
 */
package ru.welnonix.feature.profile.general.delete

import app.feature.interactor.AuthSessionInteractor
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import app.analytics.events6.AccountDeleteEvent as AccountDeletedEvent
import errors.DeleteAccountError
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.analytics.event.LogoutSuccessEvent as LogoutEvent
import offers.ClearOffersCacheUseCase
import ru.welnonix.App
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.error.new_handler.ErrorMessageConverter
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.util.rx.RxEvents
import ru.welnonix.util.rx.applySchedulers
import ru.welnonix.util.rx.handleErrors
import state.store.StateHub
import statehub.StateHubImpl

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val authSessionInteractor: AuthSessionInteractor,
    private val cartInteractor: CartInteractor,
    private val userInteractor: UserInteractor,
    private val errorHandler: ErrorHandler,
    private val errorMessageConverter: ErrorMessageConverter,
    private val clearOffersCacheUseCase: ClearOffersCacheUseCase
) : BaseViewModelWithLifecycleAware<DeleteAccountState>() {

    override val stateHub: StateHub<DeleteAccountState> = StateHubImpl(DeleteAccountState())

    /**
     * A PublishRelay replays nothing, so events sent before the screen subscribes are lost; it
     * also never terminates, so an error cannot end the stream.
     */
    private val eventsRelay = PublishRelay.create<Any>()

    /**
     * hide() keeps subscribers from casting the stream back to the relay and pushing events into
     * it.
     */
    fun observeEvents(): Observable<Any> = eventsRelay.hide()

    /**
     * The order is kept on purpose: AccountDeleted first, then the app-wide success event and
     * logout tracking, then local cleanup, and Finished only once cleanup has run.
     */
    private fun performDeletion() {
        eventsRelay.accept(DeleteAccountEvent.AccountDeleted)
        App.getEventBus().onNext(RxEvents.SuccessEvent)
        analytics.track(LogoutEvent())
        clearLocalData()
        eventsRelay.accept(DeleteAccountEvent.Finished)
    }

    private fun clearLocalData() {
        authSessionInteractor.clearSession()
        cartInteractor.clearCartSavedState()
        clearOffersCacheUseCase().execute()
    }

    /**
     * This call deletes nothing; the observer must call requestAccountDeletion afterwards.
     */
    fun onConfirmDelete() {
        eventsRelay.accept(DeleteAccountEvent.ConfirmDeletion)
    }

    fun requestAccountDeletion() {
        userInteractor.deleteAccount()
            .applySchedulers()
            .handleErrors()
            .doOnSubscribe { changeState { copy(isLoading = true) } }
            .doOnSuccess { changeState { copy(isLoading = false) } }
            .doOnError { changeState { copy(isLoading = false) } }
            .subscribe(
                {
                    // Tracked before performDeletion, so it is logged ahead of the logout event
                    // and before the session is cleared.
                    analytics.track(AccountDeletedEvent())
                    performDeletion()
                },
                {
                    // A new DeleteAccountError is used here instead of the received throwable. The
                    // same holds for the message below, which is the text of the first element
                    // that convertError returns, so every failure shows the same message.
                    errorHandler.onErrorQuiet(DeleteAccountError())
                    eventsRelay.accept(
                        DeleteAccountEvent.ShowError(
                            errorMessageConverter.convertError(DeleteAccountError()).first.text.toString()
                        )
                    )
                }
            )
            .connect()
    }
}
