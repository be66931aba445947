/*
 * Runs a challenge activation for the popup and turns the outcome into view-state calls. activate
 * logs an opened event, then either starts the request for an authorized session or asks the view
 * to begin sign-in. Results are observed on the main thread, and the subscription is handed to
 * connect. Failures pass through handleChallengeActivationError, which separates
 * challenge-specific errors from every other throwable.
 */
package ru.welnonix.feature.loyalty.challenge.activate

import app.analytics3.AnalyticsLogger
import app.analytics.events5.AuthStartScreenViewEvent
import challengeevents.ChallengeOpenedEvent
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.ChallengeModel
import javax.inject.Inject
import moxy.InjectViewState
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.BasePresenter
import rx.android.scheduler.MainThreadSchedulers
import analytics.screen.EventSource

@InjectViewState
class ChallengeActivationPresenter @Inject constructor(
    private val challengeModel: ChallengeModel,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val authSessionInteractor: AuthSessionInteractor,
    private val resourceManager: StringResources
): BasePresenter<ActivateChallengeView>() {

    /**
     * The opened event is logged on every call, including the retry the popup makes after a
     * successful sign-in, so one activation can log it twice.
     */
    fun activate(challenge: Challenge, view: ActivateChallengeView) {
        analytics.logEvent(ChallengeOpenedEvent(challenge.title))
        if (authSessionInteractor.isAuthorized()) {
            viewState.showLoading()
            challengeModel.activate(challenge.id)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({
                    // Loading is hidden before closing, so the button is re-enabled even though
                    // the popup closes right after.
                    viewState.hideLoading()
                    viewState.closeWithActiveChallenge()
                }, ::handleChallengeActivationError)
                .let { connect(it) }
        } else {
            analytics.logEvent(AuthStartScreenViewEvent(EventSource.OTHER))
            viewState.startAuthorization()
        }
    }

    private fun handleChallengeActivationError(throwable: Throwable) {
        // Loading is hidden for every error type before deciding how to report it.
        viewState.hideLoading()

        if (throwable is ChallengeInteractor.ChallengeError) {
            // The view chooses the message; only the limit case is also logged here as an opened
            // popup, with its title read from string resources.
            viewState.showActivationError(throwable)

            when (throwable) {
                is ChallengeInteractor.ChallengeError.ActiveChallengesLimitExceededError -> {
                    logOpenPopupEvent(resourceManager.getString(R.string.analytics_event_values_alert_messages_popup_title_max_active_challenges_reached))
                }
                else -> Unit
            }

            return
        }
        // Errors that are not ChallengeError reach only the shared error handler, and the view
        // gets no showActivationError call for them.
        errorHandler.onError(throwable)
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        val event = OpenPopupEvent(EventSource.OTHER, popupTitle)
        analytics.logEvent(event)
    }

}
