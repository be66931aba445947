/*
 * Runs app-wide side effects when the lifecycle owner starts, resumes, pauses or is destroyed:
 * feature and A/B fetches, tech-work status tracking, remote config and cart limits, bank list
 * loading, push setup, permission reporting and user data refresh. Each background job is kept in
 * its own Disposable field and is only started again once that field reports disposed, so a job
 * that is still running is never doubled. Finished Rx jobs count as disposed, so one-shot jobs run
 * again on each start or resume. Long-lived streams stay live and are subscribed only once.
 */
package app.session2

import app.rx.CompletableProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import auth.IsUserAuthorizedUseCase
import app.cart.storage.CartService
import app.analytics.RemoteConfigStore
import app.feature.interactor.AbTestingInteractor
import app.feature.interactor.LaunchSessionInteractor
import app.feature.interactor.PushInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import usecase.IsNetworkConnectedUseCase
import usecase.LoadFullUserInfoUseCase
import usecase.LoadServiceKeyUseCase
import network.AppNetworkManager
import notification.MindboxPushInitializer
import app.util.optional.getOrNull
import orders.GetOrdersAndSetCardsLastPayedDateUseCase2
import app.permission.PermissionGrantChecker
import app.location.permission.AppPermission as AppPermissions
import push.SendPushPermissionChangedEventUseCase
import ru.welnonix.common.analytics.profile_attributes.DalroMexProfileAttributesSender
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttributesInitializer
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.cart.CartLimitRules
import ru.welnonix.util.TechWorkEventHub
import app.rx2.RxUtils
import usecase.LoadSbpBanksUseCase
import app.alrino.AlriNoInteractor
import app.rx.actions.CompletableTask
import ru.welnonix.domain.use_case.trisigma.RequestTrisigmaFeatures

/**
 * Observes application session lifecycle and performs side effects (A/B tests, tech works,
 * config reload, push permission reporting, notification initialization, user data refresh).
 */
class AppSessionObserver(
    private val abTestingInteractor: AbTestingInteractor,
    private val configurationInteractor: RemoteConfigStore,
    private val cartRepository: CartService,
    private val alriNoInteractor: AlriNoInteractor,
    private val techWorkEventHub: TechWorkEventHub,
    private val appNetworkManager: AppNetworkManager,
    private val permissionManager: PermissionManager,
    private val sendPushPermissionChangedEventUseCase: SendPushPermissionChangedEventUseCase,
    private val loadSbpBanksUseCase: LoadSbpBanksUseCase,
    private val isNetworkConnectedUseCase: IsNetworkConnectedUseCase,
    private val isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    private val refreshTokenUseCase: CompletableTask,
    private val pushInitializer: MindboxPushInitializer,
    private val pushInteractor: PushInteractor,
    private val loadFullUserInfoUseCase: LoadFullUserInfoUseCase,
    private val getOrdersAndSetCardsLastPayedDateUseCase: GetOrdersAndSetCardsLastPayedDateUseCase2,
    private val loadServiceKeyUseCase: LoadServiceKeyUseCase,
    private val syncUserAddressesUseCase: CompletableProvider,
    private val dalroMexProfileAttributesSender: DalroMexProfileAttributesSender,
    private val analyticsProfileAttributesInitializer: AnalyticsProfileAttributesInitializer,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val requestTrisigmaFeaturesUseCase: RequestTrisigmaFeatures,
) : DefaultLifecycleObserver {

    /**
     * Starts disposed so the first onStart subscribes; because the fetch is a Completable, its
     * observer becomes disposed once it finishes, allowing a fresh fetch on every later onStart.
     */
    private var dalroMexDisposable: Disposable = Disposables.disposed()
    private var alriNoDisposable: Disposable = Disposables.disposed()
    private var reloadDisposable: Disposable = Disposables.disposed()
    private var cartLimitsDisposable: Disposable = Disposables.disposed()
    private var sbpBanksDisposable: Disposable = Disposables.disposed()
    private var pushInitDisposable: Disposable = Disposables.disposed()
    private var userDataDisposable: Disposable = Disposables.disposed()
    private var tokenRefreshDisposable: Disposable = Disposables.disposed()
    /**
     * Unlike its neighbours this starts as a live Disposable, which inverts the guard in
     * requestAnalyticsPermission.
     */
    private var pushPermissionDisposable: Disposable = Disposables.empty()
    private var trisigmaDisposable: Disposable = Disposables.disposed()

    /**
     * Runs on every resume. Cart limits and bank loading are skipped while a previous attempt is
     * still pending, but the push permission event is sent each time without such a guard.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        subscribeCartLimits()
        subscribeSbpBanksLoad()
        alriNoInteractor.scheduleAlriNo()
        requestPushPermissionEvent()
        requestAnalyticsPermission()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        analyticsProfileAttributesInitializer.initProfileAttributes()
        dalroMexProfileAttributesSender.subscribeOnDalroMexLoad()
        // A failed or completed fetch leaves the Disposable disposed, so a failure is retried on
        // the next onStart rather than never.
        if (dalroMexDisposable.isDisposed) {
            dalroMexDisposable = RxUtils.subscribeOnIoCompletable(abTestingInteractor.fetchFeatureInfo())
                .subscribe(
                    {},
                    { error -> Logger.e(error) }
                )
        }
        if (trisigmaDisposable.isDisposed) {
            // The error is sent to RemoteLogger by doOnError and then logged locally by the
            // subscriber, so it is recorded twice.
            trisigmaDisposable = RxUtils.subscribeOnIoSingle(requestTrisigmaFeaturesUseCase())
                .doOnError(RemoteLogger::recordException)
                .subscribe({}, { error -> Logger.e(error) })
        }
        if (alriNoDisposable.isDisposed) {
            // This subscription stays live for as long as observeEvents keeps emitting, so later
            // onStart calls do not add a second listener; each event's optional value, or null
            // when absent, is passed on to alriNoInteractor.
            alriNoDisposable = techWorkEventHub.observeEvents()
                .subscribe({ optional ->
                    alriNoInteractor.setAlriNo(optional.getOrNull())
                }, { error -> Logger.e(error) })
        }
        if (reloadDisposable.isDisposed) {
            // Every status emission retries the cart limit and bank list loads. Because both calls
            // check their own Disposable, an emission that arrives while a load is still pending
            // does nothing extra.
            reloadDisposable =
                RxUtils.subscribeOnIoObservable(alriNoInteractor.statusStream)
                    .subscribe(
                        { _ ->
                            subscribeCartLimits()
                            subscribeSbpBanksLoad()
                        },
                        { error -> Logger.e(error) }
                    )
        }
        if (pushInitDisposable.isDisposed) {
            pushInitDisposable = RxUtils.subscribeOnIoCompletable(pushInitializer.initialize())
                .subscribe(
                    {},
                    { error -> Logger.e(error) }
                )
        }
        if (userDataDisposable.isDisposed) {
            // The token refresh must complete before the authorization check runs; if the refresh
            // fails, the chain errors and no push token sync happens.
            userDataDisposable =
                RxUtils.subscribeOnIoMaybe(
                    refreshTokenUseCase()
                        .andThen(isUserAuthorizedUseCase())
                        .filter { isAuthorized -> isAuthorized && pushInteractor.getPushToken().isNotBlank() }
                        .doOnSuccess { pushInteractor.syncPushToken(pushInteractor.getPushToken()) }
                )
                    .subscribe(
                        { },
                        { error -> Logger.e(error) }
                    )
        }
        if (tokenRefreshDisposable.isDisposed) {
            // A failed authorization check is mapped to false, so the user is treated as logged
            // out and only the service key is loaded.
            tokenRefreshDisposable = RxUtils.subscribeOnIoCompletable(
                isUserAuthorizedUseCase()
                    .onErrorReturnItem(false)
                    .map { isAuthorized ->
                        if (isAuthorized) {
                            // Authorized case: all three loads run at once through
                            // mergeArrayDelayError. A failure in one does not cancel the others,
                            // and its error reaches the subscriber only after every load has
                            // finished.
                            arrayOf(
                                RxUtils.subscribeOnIoCompletable(loadFullUserInfoUseCase()),
                                RxUtils.subscribeOnIoCompletable(getOrdersAndSetCardsLastPayedDateUseCase()),
                                RxUtils.subscribeOnIoCompletable(syncUserAddressesUseCase()),
                            )
                        } else {
                            arrayOf(
                                RxUtils.subscribeOnIoCompletable(loadServiceKeyUseCase()),
                            )
                        }
                    }
                    .flatMapCompletable(Completable::mergeArrayDelayError)
            ).subscribe(
                {},
                { error -> Logger.e(error) }
            )
        }
    }

    /**
     * Pausing only cancels the tech-work job; the Rx subscriptions held in the fields are left
     * running.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        alriNoInteractor.cancelWorkJob()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        alriNoInteractor.cancelWorkJob()
    }

    private fun requestAnalyticsPermission() {
        // Starts from a live (empty) disposable, so the state is sent until the first report completes
        if (!pushPermissionDisposable.isDisposed) {
            // The permission state is read once, when this method is called, and that captured
            // value is what the deferred action writes.
            val isEnabled = PermissionGrantChecker.isGranted(
                permissionManager.check(AppPermissions.NOTIFICATIONS)
            )
            pushPermissionDisposable =
                RxUtils.subscribeOnIoCompletable(
                    Completable.fromAction {
                        launchSessionInteractor.setNotificationsEnabled(isEnabled)
                    }
                )
                    .subscribe()
        }
    }

    private fun subscribeCartLimits() {
        // Guarding on isDisposed lets a failed or finished load run again, either on the next
        // resume or on a status stream emission.
        if (cartLimitsDisposable.isDisposed) {
            cartLimitsDisposable =
                RxUtils.subscribeOnIoCompletable(
                    Completable.defer { buildConfigLoadCompletable() }
                )
                    .doOnComplete {
                        // Runs only after a successful refresh. If the refresh fails, the cart
                        // keeps its previous limits and the error is only logged.
                        updateCartLimits()
                    }
                    .subscribe(
                        {},
                        { error -> Logger.e(error) }
                    )
        }
    }

    private fun subscribeSbpBanksLoad() {
        if (sbpBanksDisposable.isDisposed) {
            sbpBanksDisposable =
                RxUtils.subscribeOnIoCompletable(
                    Completable.defer { buildSbpBanksLoadCompletable() }
                )
                    .subscribe(
                        {},
                        { error -> Logger.e(error) }
                    )
        }
    }

    /**
     * Reads the current notification permission and reports it; the subscription is not stored, so
     * nothing tracks or cancels it.
     */
    private fun requestPushPermissionEvent() {
        val isEnabled = PermissionGrantChecker.isGranted(
            permissionManager.check(AppPermissions.NOTIFICATIONS)
        )
        RxUtils.subscribeOnIoCompletable(
            sendPushPermissionChangedEventUseCase.updatePushPermission(isEnabled)
        )
            .subscribe({}, { error -> Logger.e(error) })
    }

    private fun buildConfigLoadCompletable(): Completable =
        if (isNetworkConnectedUseCase()) {
            configurationInteractor.refreshConfiguration()
        } else {
            // While offline, this waits for the first connected emission, refreshes once and
            // then completes.
            observeConnectedNetwork()
                .take(1)
                .flatMapCompletable { configurationInteractor.refreshConfiguration() }
        }

    private fun buildSbpBanksLoadCompletable(): Completable =
        if (isNetworkConnectedUseCase()) {
            loadSbpBanksUseCase()
        } else {
            // Same offline handling as the config load: wait for the first connected emission,
            // load once, then complete.
            observeConnectedNetwork()
                .take(1)
                .flatMapCompletable { loadSbpBanksUseCase() }
        }

    /**
     * Copies the remote config values into the cart. The save duration is always set, while the
     * limits are chosen below.
     */
    private fun updateCartLimits() {
        cartRepository.setCartSaveHours(configurationInteractor.clearCartAfterHours)
        val maxOrderCost = configurationInteractor.maxOrderCost
        val cartMaxCount = configurationInteractor.cartMaxCount
        // Custom rules need both values to be positive. For example, maxOrderCost 50000 with
        // cartMaxCount 30 builds CartLimitRules(GeneralPrice(50000), 30), while maxOrderCost 50000
        // with cartMaxCount 0 falls back to DEFAULT.
        val rules = if (maxOrderCost > 0L && cartMaxCount > 0) {
            CartLimitRules(GeneralPrice(maxOrderCost), cartMaxCount)
        } else {
            CartLimitRules.DEFAULT
        }
        cartRepository.cartLimitRules = rules
    }

    /**
     * Passes through only true values from the connection stream, so callers that take(1) wait for
     * the first moment the network is connected.
     */
    private fun observeConnectedNetwork(): Observable<Boolean> =
        appNetworkManager.observeConnection(true)
            .filter { isNetworkConnected -> isNetworkConnected }
}
