/*
 * Drives the account deletion dialog: onConfirmClick sends the deletion request and shows progress
 * through isLoading. On success it records analytics, clears the local session and closes; on
 * failure the dialog stays open with a fixed deletion error message. The Compose UI reads
 * isLoading and errorMessage directly, and the request's subscription is kept in disposables so
 * that it ends with the view model.
 */
package deleteprofile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.analytics.events6.AccountDeleteEvent as AccountDeletedEvent
import app.feature.interactor.AuthSessionInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.DeleteAccountError
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import offers.ClearOffersCacheUseCase
import ru.welnonix.App
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.analytics.event.LogoutSuccessEvent as LogoutEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.error.new_handler.ErrorMessageConverter
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.util.rx.RxEvents
import ru.welnonix.util.rx.applySchedulers
import ru.welnonix.util.rx.handleErrors
import viewmodel.BaseScreenViewModel

/**
 * The question before the account is deleted for good: confirming deletes it on the server,
 * signs the user out and closes the dialog; cancelling only closes it.
 */
@HiltViewModel
class DeleteProfileDialogViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val authSessionInteractor: AuthSessionInteractor,
    private val cartInteractor: CartInteractor,
    private val userInteractor: UserInteractor,
    private val errorHandler: ErrorHandler,
    private val errorMessageConverter: ErrorMessageConverter,
    private val clearOffersCacheUseCase: ClearOffersCacheUseCase,
) : BaseScreenViewModel() {

    private val disposables = CompositeDisposable()

    var isLoading by mutableStateOf(false)
        private set

    /**
     * The message of the last failed request, until the next attempt.
     */
    var errorMessage by mutableStateOf<String?>(null)
        private set

    fun onConfirmClick() {
        // Clearing the message first hides the previous failure while the retry runs.
        errorMessage = null
        disposables.add(
            userInteractor.deleteAccount()
                .applySchedulers()
                .handleErrors()
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe(
                    {
                        analytics.track(AccountDeletedEvent())
                        signOut()
                        close()
                    },
                    {
                        // The thrown error is not used: a new DeleteAccountError is reported
                        // quietly and converted to get the text shown in the dialog, so every
                        // failure shows the same message.
                        errorHandler.onErrorQuiet(DeleteAccountError())
                        errorMessage = errorMessageConverter.convertError(DeleteAccountError()).first.text.toString()
                    }
                )
        )
    }

    fun onCancelClick() {
        close()
    }

    /**
     * Ends the session on the device after the account is deleted: it notifies event bus
     * subscribers, logs the logout, and clears the session, the saved cart and the cached offers.
     */
    private fun signOut() {
        App.getEventBus().onNext(RxEvents.SuccessEvent)
        analytics.track(LogoutEvent())
        authSessionInteractor.clearSession()
        cartInteractor.clearCartSavedState()
        clearOffersCacheUseCase().execute()
    }

    /**
     * Disposing cancels a deletion still in flight when this view model is destroyed; its success
     * and error callbacks then never run.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
