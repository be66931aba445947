/*
 * Runs app startup jobs from lifecycle callbacks. On start it loads A/B tests and routes tech-work
 * events into the AlriNo interactor. On resume it loads configuration, waiting for a connection
 * when offline, then writes cart limits and settings into the cart repository. Each job keeps its
 * Disposable in its own field, and a job starts only while that field reports disposed, so one
 * still running is not launched twice. Resume and pause are also passed on to the AlriNo
 * interactor.
 */
package ru.welnonix.data

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.feature.interactor.AbTestingInteractor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.welnonix.data.repository.repository_impl.CartRepository
import io.reactivex.Observable
import network.AppNetworkManager
import optional.orNull
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.ConfigurationInteractor
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.cart.CartLimitRules
import ru.welnonix.util.SplashAnimationModel
import ru.welnonix.util.rx.applyCompletableSchedulers
import ru.welnonix.util.rx.applyObservableSchedulers
import ru.welnonix.util.rx.applySingleSchedulers
import alrino.AlriNoInteractor

class AppInitializer(
    private val abTestingInteractor: AbTestingInteractor,
    private val configurationInteractor: ConfigurationInteractor,
    private val cartRepository: CartRepository,
    private val alriNoInteractor: AlriNoInteractor,
    private val techWorkEventHub: SplashAnimationModel,
    private val appNetworkManager: AppNetworkManager
) : DefaultLifecycleObserver {

    /**
     * Each field starts out already disposed, so the first isDisposed check in onStart or onResume
     * launches its job.
     */
    private var abTestingSubscription: Disposable = Disposables.disposed()

    private var configSubscription: Disposable = Disposables.disposed()

    private var alriNoSubscription: Disposable = Disposables.disposed()

    private var initSubscription: Disposable = Disposables.disposed()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        loadInitialConfiguration()

        // The loaded flag value is ignored and only errors are logged; the guard keeps one such
        // request in flight at a time.
        if (configSubscription.isDisposed) {
            configSubscription = configurationInteractor.loadAmplitudeEnabled()
                .applySingleSchedulers()
                .subscribe({ }, Logger::e)
        }

        alriNoInteractor.onAppResumed()
    }

    private fun loadInitialConfiguration() {
        // AlriNo reload events also reach this method, and the guard keeps a reload from starting
        // a second load while one is pending.
        if (initSubscription.isDisposed) {
            // Без соединения загрузка начинается после его появления
            val completable = if (appNetworkManager.isConnected()) {
                configurationInteractor.loadConfiguration()
            } else {
                // Only true emissions pass the filter, so loading waits until the connection
                // stream reports online; each such emission starts a load.
                observeOnlineConnection()
                    .flatMapCompletable { configurationInteractor.loadConfiguration() }
            }

            initSubscription = completable
                .applyCompletableSchedulers()
                .doOnComplete(::applyCartSettings)
                .subscribe(
                    { },
                    Logger::e,
                )
        }
    }

    private fun applyCartSettings() {
        cartRepository.setCartSaveHours(configurationInteractor.clearCartAfterHours)
        val maxCartPrice = configurationInteractor.maxOrderCost
        val cartMaxCount = configurationInteractor.cartMaxCount
        cartRepository.setCartLimitRules(
            if (maxCartPrice > 0 && cartMaxCount > 0) {
                CartLimitRules(
                    GeneralPrice(maxCartPrice),
                    cartMaxCount
                )
            } else {
                CartLimitRules.DEFAULT
            }
        )
        cartRepository.setCartSumCounterType(configurationInteractor.iconType)
    }

    private fun observeOnlineConnection(): Observable<Boolean> {
        return appNetworkManager.observeConnection(true)
            .filter { hasConnection -> hasConnection }
    }

    private fun observeAlriNo() {
        // Each reload event re-runs the configuration load, which is skipped while one is still
        // pending.
        alriNoInteractor.observeReloadEvents()
            .applyObservableSchedulers()
            .subscribe(
                { loadInitialConfiguration() },
                Logger::e
            )
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (abTestingSubscription.isDisposed) {
            abTestingSubscription = abTestingInteractor.loadTests()
                .applyCompletableSchedulers()
                .subscribe(
                    { },
                    Logger::e
                )
        }
        // Each tech-work event is unwrapped to a nullable value and handed to the interactor;
        // reload observation is set up in the same branch.
        if (alriNoSubscription.isDisposed) {
            alriNoSubscription = techWorkEventHub.observeAlriNoEvents()
                .subscribe { info ->
                    alriNoInteractor.onAlriNoReceived(info.orNull())
                }
            observeAlriNo()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        alriNoInteractor.onAppPaused()
    }

    /**
     * Destroy sends the same paused notification as onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        alriNoInteractor.onAppPaused()
    }
}
