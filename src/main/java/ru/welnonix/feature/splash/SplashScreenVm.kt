/*
 * Runs the splash screen: it loads an animation model into state, waits until both the first
 * animation iteration and the data load with its update check have finished, and then picks a
 * navigation event from session and onboarding flags. A BehaviorRelay joins the animation callback
 * to the loading chain, so the callback may arrive before or after performInitialization. State
 * holds the AppsFlyer attributes that every ShowMenu event reads when it is emitted. Push-click
 * handling runs separately and reports clicks to Mindbox, Sailplay and analytics.
 */
package ru.welnonix.feature.splash

import app.analytics3.AnalyticsLogger
import app.analytics.events5.AuthStartScreenViewEvent
import app.analytics.events5.FirstLaunchEvent
import analytics.screen.EventSource
import android.content.Context
import cloud.mindbox.mobile_sdk.Mindbox
import com.jakewharton.rxrelay2.BehaviorRelay
import app.analytics.RemoteConfigStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createSecondaryRelay
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.PushInteractor
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import repository.LocationInteractor
import usecase.IsNetworkConnectedUseCase
import ru.welnonix.common.analytics.event.PushOpenedEvent
import ru.welnonix.common.analytics.event.OpenedFromPushEvent as StartFromPushEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.messaging.PushType
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.model.splash.SplashAnimation
import rxextensions.mergeWithDelay
import rx.observeOnMain
import rx.subscribeOnIo
import network.requests.CompletableFactory as SimpleRequestCompletableFactory
import schedulers.SchedulerProvider
import app.flow.CompletableFactory
import app.flow.SingleSupplier
import state.store.StateHub
import statehub.createStateStore
import events.EventsProvider

@HiltViewModel
class SplashScreenVm @Inject constructor(
    prepareSplashAnimationModelUseCase: SingleSupplier,
    @ApplicationContext private val context: Context,
    private val authSessionInteractor: AuthSessionInteractor,
    private val analytics: AnalyticsLogger,
    private val configurationInteractor: RemoteConfigStore,
    private val pushInteractor: PushInteractor,
    private val locationInteractor: LocationInteractor,
    private val isNetworkConnectedUseCase: IsNetworkConnectedUseCase,
    private val loadSplashDataUseCase: CompletableFactory,
    private val appSettingsInteractor: SessionInteractor,
    private val errorHandler: ErrorHandler,
    private val sendSailplayPushClickUseCase: SimpleRequestCompletableFactory,
) : DisposingVm<SplashScreenState>(), EventsProvider {

    /**
     * Starts from the default state (EMPTY animation, system splash shown, no attributes);
     * changeState replaces it with copies.
     */
    override val stateHub: StateHub<SplashScreenState> = createStateStore(this, StateHub, SplashScreenState())
    /**
     * Carries one-shot navigation events to whoever collects observeEvents.
     */
    private val eventHub = createSecondaryRelay(this, EventHub)
    /**
     * BehaviorRelay keeps its latest value, so the animation signal counts even if it is accepted
     * before performInitialization subscribes.
     */
    private val onFirstIterationAnimationCompleteRelay: BehaviorRelay<Unit> = BehaviorRelay.create()

    /**
     * Loads the animation model off the main thread. An EMPTY model marks the first iteration as
     * done at once, so the zip in performInitialization then waits only on data loading.
     */
    init {
        prepareSplashAnimationModelUseCase.invoke()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { splashAnimation ->
                if (splashAnimation == SplashAnimation.EMPTY) {
                    onFirstIterationAnimationComplete()
                } else {
                    changeState { (it as SplashScreenState).copy(splashAnimation = splashAnimation as SplashAnimation) }
                }
            }.connect()
    }

    /**
     * Starts high-accuracy location only when online, then runs handleLoadDataResult on the main
     * thread once both zip sources emit. onErrorReturn covers only the loading branch, so a failed
     * load or update check becomes LoadDataFailure and navigation still happens. andThen
     * subscribes checkApplicationUpdate only after loadData completes.
     */
    fun performInitialization(isAppAlreadyStarted: Boolean, hasDeepLink: Boolean) {
        if (isNetworkConnectedUseCase()) {
            locationInteractor.startService(isHighAccuracy = true)
        }

        // Proceeds once both the first animation iteration and the data loading are done
        Single.zip(
            onFirstIterationAnimationCompleteRelay.firstOrError(),
            loadData(isAppAlreadyStarted, hasDeepLink)
                .andThen(checkApplicationUpdate())
                .onErrorReturn { error -> LoadDataFailure(error) },
        ) { _, v2 -> v2 }
            .observeOnMain()
            .subscribe { handleLoadDataResult(it) }
            .connect()
    }

    /**
     * Feeds the zip in performInitialization; firstOrError takes just one value, so later calls
     * only replace the relay value.
     */
    fun onFirstIterationAnimationComplete() {
        onFirstIterationAnimationCompleteRelay.accept(Unit)
    }

    /**
     * Authorized users go to the menu with the saved attributes. Others get an auth-start
     * analytics event tagged ONBOARDING and then the home screen.
     */
    fun onOnboardingClosed() {
        if (authSessionInteractor.isAuthorized()) {
            eventHub.emit(ShowMenu(oneLinkAppsFlyerAttributes = (state as SplashScreenState).appsFlyerAttrs))
        } else {
            analytics.logEvent(AuthStartScreenViewEvent(source = EventSource.ONBOARDING))
            eventHub.emit(ShowHomeScreenEvent)
        }
    }

    fun setSystemSplashHidden() {
        changeState { (it as SplashScreenState).copy(isSystemSplashHidden = true) }
    }

    /**
     * ShowMenu reads these attributes from state when it is emitted, so they must be set before
     * showNextScreen or onOnboardingClosed runs to be included.
     */
    fun setAppsFlyerAttrs(attributes: Map<String, String>?) {
        changeState { (it as SplashScreenState).copy(appsFlyerAttrs = attributes) }
    }

    /**
     * Reports the click to Mindbox, or to Sailplay only when the key is exactly "sailplay"; other
     * types send nothing. A non-empty message is logged as PushOpenedEvent. The "start_from_push"
     * action sends the opened-from-push event, with the current push token, through both
     * trackEvent and logEvent.
     */
    fun tryHandlePushClick(pushEventType: String?, pushUniqueKey: String, pushMessage: String, intentAction: String?) {
        when (PushType.getByKey(pushEventType)) {
            PushType.MINDBOX -> sendClickEventToMindbox(pushUniqueKey)
            else -> if (pushEventType == "sailplay") sendClickEventToSailplay(pushUniqueKey)
        }

        if (pushMessage.isNotEmpty()) {
            analytics.logEvent(PushOpenedEvent(pushText = pushMessage))
        }

        if (intentAction == "start_from_push") {
            StartFromPushEvent(push_token = pushInteractor.getPushToken()).also { event ->
                analytics.trackEvent(event)
                analytics.logEvent(event)
            }
        }
    }

    /**
     * Sends the request on the io scheduler without using its result.
     */
    private fun sendClickEventToSailplay(pushKey: String) {
        sendSailplayPushClickUseCase(pushKey)
            .subscribeOn(SchedulerProvider.io())
            .subscribe()
            .connect()
    }

    private fun sendClickEventToMindbox(pushKey: String) {
        Mindbox.onPushClicked(context, pushKey, "")
    }

    /**
     * When the app is already started no data is requested, but the empty completable still goes
     * through mergeWithDelay with the 2500 ms constant.
     */
    private fun loadData(isAppAlreadyStarted: Boolean, hasDeepLink: Boolean): Completable {
        val result =
            if (!isAppAlreadyStarted) loadSplashDataUseCase.createFor(hasDeepLink) else Completable.complete()
        return mergeWithDelay(result, MIN_SPLASH_REQUESTS_EXECUTION_TIME_MS)
    }

    /**
     * defer reads isLocked when the chain is subscribed, after loading has finished, not when it
     * is built. A locked session waits for the first reauth emission, so true becomes
     * AppUpdateResult(true); an unlocked session yields NoUpdateResult.
     */
    private fun checkApplicationUpdate(): Single<SplashScreenLoadDataResult> {
        return Single.defer {
            if (authSessionInteractor.isLocked()) {
                authSessionInteractor.observeReauthRequired()
                    .firstOrError()
                    .map { isAppUpdateRequired -> AppUpdateResult(isAppUpdateRequired) }
            } else {
                return@defer Single.just(NoUpdateResult)
            }
        }
    }

    /**
     * AppUpdateResult always clears the token first, and a required update emits FinishEvent
     * instead of navigating. Failures are reported quietly and still lead to the next screen.
     */
    private fun handleLoadDataResult(result: SplashScreenLoadDataResult) {
        when (result) {
            is AppUpdateResult -> {
                appSettingsInteractor.clearToken()

                if (result.updateRequired) {
                    eventHub.emit(FinishEvent)
                } else {
                    showNextScreen()
                }
            }
            NoUpdateResult -> showNextScreen()
            is LoadDataFailure -> {
                errorHandler.onErrorQuiet(result.throwable)
                showNextScreen()
            }
        }
    }

    /**
     * isLoggedIn is read before the token is cleared, so the returned value reflects the stored
     * state. Each call also clears the token when logged in and refreshes the session.
     */
    private fun isFirstApplicationRun(): Boolean {
        val loggedIn = appSettingsInteractor.isLoggedIn()

        if (loggedIn) {
            appSettingsInteractor.clearToken()
        }

        appSettingsInteractor.refreshSession()
        return loggedIn
    }

    /**
     * Returns hasValidSession as read before clearToken runs; the token is cleared whatever the
     * result.
     */
    private fun wasApplicationUpdated(): Boolean {
        val invalidSession = appSettingsInteractor.hasValidSession()
        appSettingsInteractor.clearToken()
        return invalidSession
    }

    private fun logFirstLaunchEvent() {
        analytics.logEvent(FirstLaunchEvent())
    }

    private fun needToShowOnboarding(): Boolean {
        return configurationInteractor.needToShowOnboarding
    }

    /**
     * The helpers here clear or refresh session data, so a second call would repeat those side
     * effects. Example: isLoggedIn false, hasValidSession true and onboarding enabled give
     * ShowOnboardingEvent. isLoggedIn true logs FirstLaunchEvent and picks onboarding or home.
     * Every other case gives ShowMenu.
     */
    private fun showNextScreen() {
        val event = if (isFirstApplicationRun()) {
            logFirstLaunchEvent()

            if (needToShowOnboarding()) ShowOnboardingEvent else ShowHomeScreenEvent
        } else {
            if (wasApplicationUpdated()) {
                if (needToShowOnboarding()) {
                    ShowOnboardingEvent
                } else {
                    ShowMenu(oneLinkAppsFlyerAttributes = (state as SplashScreenState).appsFlyerAttrs)
                }
            } else {
                ShowMenu(oneLinkAppsFlyerAttributes = (state as SplashScreenState).appsFlyerAttrs)
            }
        }

        eventHub.emit(event)
    }

    override fun observeEvents(): EventFlow {
        return eventHub.observe()
    }

    private companion object {
        /**
         * Milliseconds passed to mergeWithDelay in loadData.
         */
        const val MIN_SPLASH_REQUESTS_EXECUTION_TIME_MS = 2500L
    }
}
