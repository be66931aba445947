/*
 * Listens for menu and restaurants initialization requests from construction onward and runs at
 * most one initialization at a time. Each run sets the in-progress flag to true, runs the
 * initialization Single on the IO scheduler, then resets the flag and passes the result to the
 * mapper's Completable. Requests that arrive while a run is active are dropped, not queued.
 */
package app.menu.initialization

import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import rx.subscribeOnIo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult
import startup.CompletableFactory
import startup.MenuInitializationMapper
import startup.ObservableSupplier
import startup.SingleSupplier

class MenuInitializationCoordinator(
    private val observeMenuAndRestaurantsInitializationRequestUseCase: ObservableSupplier,
    private val initializeMenuAndRestaurantsUseCase: SingleSupplier,
    private val setMenuAndRestaurantsInitializationInProgressUseCase: CompletableFactory,
    private val acceptMenuAndRestaurantsInitializationResultUseCase: MenuInitializationMapper,
) : AppLifecycleInteractor {

    private val disposables = CompositeDisposable()

    init {
        // The subscription starts as soon as the coordinator is built.
        disposables.add(subscribeToRequests())
    }

    private fun subscribeToRequests(): Disposable =
        observeMenuAndRestaurantsInitializationRequestUseCase()
            .toFlowable(BackpressureStrategy.DROP)
            .flatMapCompletable({ startInitialization(Unit) }, false, 1)
            .subscribe()

    private fun startInitialization(unit: Unit): Completable =
        setMenuAndRestaurantsInitializationInProgressUseCase(true)
            .andThen(initializeAndHandle())

    private fun initializeAndHandle(): Completable =
        initializeMenuAndRestaurantsUseCase()
            .subscribeOnIo()
            .flatMapCompletable { handleInitializationResult(it as MenuAndRestaurantsInitializationResult) }

    /**
     * Reached only when initialization succeeds, so a failed Single leaves the in-progress flag at
     * true.
     */
    private fun handleInitializationResult(
        result: MenuAndRestaurantsInitializationResult
    ): Completable = setMenuAndRestaurantsInitializationInProgressUseCase(false)
        .andThen(
            acceptMenuAndRestaurantsInitializationResultUseCase.mapToInitialization(result)
        )
}
