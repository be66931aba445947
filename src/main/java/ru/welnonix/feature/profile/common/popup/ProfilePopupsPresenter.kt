package ru.welnonix.feature.profile.common.popup

import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.domain.user.UpdateEmailUseCase
import app.domain.user.UpdateNameUseCase
import app.payment.api.SelectPaymentMethodUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.feature.base.BasePresenter
import rx.observeOnMain
import rx.subscribeOnIo

/**
 * Runs the requests of the profile popups: a new name or email is saved while the loader page is
 * shown, a card is unregistered and deleted.
 */
@InjectViewState
class ProfilePopupsPresenter @Inject constructor(
    private val updateNameUseCase: UpdateNameUseCase,
    private val updateEmailUseCase: UpdateEmailUseCase,
    private val getSavedCardsUseCase: GetSavedCardsUseCase2,
    private val deleteCardUseCase: SelectPaymentMethodUseCase,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
) : BasePresenter<ProfilePopupsView>() {

    fun changeName(name: String) = saveProfileData(updateNameUseCase(name))

    fun changeEmail(email: String) = saveProfileData(updateEmailUseCase(email))

    /**
     * The request starts only after LOADER_MIN_SHOW_TIME_MS, so the loader page stays up for at
     * least that long; on success the result page follows, on failure the input page comes back.
     */
    private fun saveProfileData(saveRequest: Completable) {
        saveRequest
            .delaySubscription(LOADER_MIN_SHOW_TIME_MS, TimeUnit.MILLISECONDS)
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe({ viewState.showResult() }, { errorHandler.onError(it) })
            .connect()
    }

    /**
     * The card is looked up among the saved cards by [uniqueCode]; a failed deletion, an unknown
     * card included, closes the popup with an error result.
     */
    fun deleteCard(uniqueCode: String) {
        getSavedCardsUseCase()
            .map { cards -> cards.first { it.uniqueCode == uniqueCode } }
            .flatMapCompletable { card -> deleteCardUseCase(card) }
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { viewState.showProgress() }
            .subscribe({ viewState.showCardDeleted(uniqueCode) }, {
                errorHandler.onErrorQuiet(it)
                viewState.cancelWithError()
            })
            .connect()
    }

    fun logOpenPopupEvent(popupName: String, source: EventSource) {
        analytics.logEvent(OpenPopupEvent(source, popupName))
    }

    companion object {
        private const val LOADER_MIN_SHOW_TIME_MS = 1500L
    }
}
