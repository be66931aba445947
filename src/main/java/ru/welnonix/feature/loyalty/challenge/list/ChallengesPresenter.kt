/*
 * Drives the loyalty challenges list screen. On first attach it subscribes to challenge state
 * updates and logs a screen view. On each start it either loads the filled-up challenge list or
 * shows the unauthorized screen. Loads go through one tracked disposable, and the previously
 * delivered list decides between the swipe-refresh indicator and the full loader. A deeplink
 * challenge id set before a load is used by the next successful load to open that challenge's
 * detail.
 */
package ru.welnonix.feature.loyalty.challenge.list

import app.analytics3.AnalyticsLogger
import analytics.screen.EventSource
import app.analytics.events5.AuthStartScreenViewEvent
import challengeevents.ChallengeDetailsViewedEvent
import challengeevents.ChallengeOpenedEvent
import challengeevents.ChallengesScreenViewedEvent
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.ChallengeModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.BasePresenter

@InjectViewState
class ChallengesPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val challengeModel: ChallengeModel,
    private val authSessionInteractor: AuthSessionInteractor,
    private val analytics: AnalyticsLogger,
    private val resourceManager: StringResources
) : BasePresenter<ChallengesView>() {

    /**
     * Kept as a string and parsed to Int only when a load succeeds; it is cleared after every
     * successful load, whether or not a challenge matched.
     */
    private var deeplinkChallengeId: String? = null
    /**
     * Starts disposed so the first loadChallenges call proceeds; while a load is in flight it is
     * not disposed, so further calls do nothing.
     */
    private var challengesDisposable: Disposable = Disposables.disposed()
    /**
     * Holds the last delivered list; non-empty means a swipe refresh keeps the list on screen
     * instead of showing the full loader.
     */
    private var oldChallenges: List<Challenge> = emptyList()

    override fun onFirstViewAttach() {
        connect(
            challengeModel.subscribeToChallengeStateNotifier().subscribe {
                viewState.onChallengeUpdated(it)
            }
        )
        analytics.log(event = ChallengesScreenViewedEvent())
    }

    fun onStart() {
        if (authSessionInteractor.isAuthorized()) {
            loadChallenges(false)
        } else {
            viewState.showNoAuthScreenForError()
        }
    }

    fun handleSwipeRefresh() = loadChallenges(true)

    private fun loadChallenges(isSwr: Boolean) {
        // A swipe refresh that arrives while the onStart load is running is dropped, not queued.
        if (challengesDisposable.isDisposed) {
            challengesDisposable = challengeModel.prepareFilledUpChallenges()
                .doOnSubscribe {
                    // Example: a swipe refresh before any list has loaded (oldChallenges empty)
                    // falls to the else branch and shows the full loader.
                    if (isSwr && oldChallenges.isNotEmpty()) {
                        viewState.renderSwipeRefreshState(true)
                    } else {
                        viewState.showLoading()
                        viewState.renderSwipeRefreshState(false)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ challenges ->
                    handleLoadedChallenges(isSwr, challenges)
                    // Opens the challenge requested by a deeplink once the list is loaded
                    deeplinkChallengeId?.toIntOrNull()?.let { deeplinkChallengeId ->
                        challenges.find { it.id == deeplinkChallengeId }?.let {
                            analytics.log(
                                event = ChallengeOpenedEvent(title = it.title)
                            )
                            viewState.tryToOpenChallengeDetail(
                                it,
                                false
                            )
                        }
                    }
                    // Reset even when the id was not numeric or was not found, so a stale deeplink
                    // cannot open on a later refresh.
                    this.deeplinkChallengeId = null
                }, { throwable ->
                    if (authSessionInteractor.isAuthorized()) {
                        viewState.showEmptyScreenForError()
                        errorHandler.onError(throwable)
                    } else {
                        viewState.showNoAuthScreenForError()
                    }
                })
            connect(challengesDisposable)
        }
    }

    fun setDeeplinkChallengeId(challengeId: String) {
        deeplinkChallengeId = challengeId
    }

    private fun handleLoadedChallenges(isSwr: Boolean, newChallenges: List<Challenge>) {
        // Uses the same test as doOnSubscribe so the indicator that was shown is the one hidden;
        // this works because oldChallenges is only replaced after the check.
        if (isSwr && oldChallenges.isNotEmpty()) {
            viewState.renderSwipeRefreshState(false)
        } else {
            viewState.hideLoading()
        }
        oldChallenges = newChallenges
        if (newChallenges.isEmpty()) {
            viewState.showEmpty()
        } else {
            viewState.onLoaded(newChallenges)
        }
    }

    fun handleEmptyStateButtonClick() {
        // Authorized users go to the menu, and others go to the auth screen with an auth-start
        // event logged.
        if (authSessionInteractor.isAuthorized()) {
            viewState.openMenu()
        } else {
            analytics.log(
                AuthStartScreenViewEvent(source = EventSource.OTHER)
            )
            viewState.openAuthScreen()
        }
    }

    fun logChallengeDetailsScreenViewEvent(challenge: Challenge) {
        analytics.log(
            ChallengeDetailsViewedEvent(
                title = challenge.title,
                status = challenge.isActive,
                progress = String.format(
                    resourceManager.getString(R.string.challenges_screen_challenge_progress),
                    challenge.roundedCounter,
                    challenge.counterMax,
                )
            )
        )
    }
}
