package ru.welnonix.feature.loyalty.challenge.complete

import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.feature.interactor.ChallengeModel
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.LoadingView

@InjectViewState
class ChallengeCompletePresenter @Inject constructor(
    private val challengeModel: ChallengeModel,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger
) : BasePresenter<LoadingView>() {

    /**
     * Logs the shown popup by its title and reports the completion to the server. The result is
     * dropped; a failure is only handled quietly.
     */
    fun onChallengeCompleteShown(id: Int, price: String, title: String) {
        analytics.logEvent(OpenPopupEvent(EventSource.OTHER, title))
        connect(
            challengeModel.onCompleteChallenge(id)
                .subscribe({}, { errorHandler.onErrorQuiet(it) })
        )
    }
}
