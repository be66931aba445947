package app.startup.impl

import app.flow.CompletableFactory
import io.reactivex.Completable
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult
import startup.CompletableProducer
import startup.ObservableProducer

/**
 * Starts the menu-and-restaurants initialization from the splash screen. With [createFor]`(true)`
 * the returned Completable finishes only once the run has a result and fails when that result is
 * an error; with `false` it finishes as soon as the run is requested.
 */
class MenuAndRestaurantsInitializerImpl(
    private val requestMenuAndRestaurantsInitializationUseCase: CompletableProducer,
    private val observeMenuAndRestaurantsInitializationResultUseCase: ObservableProducer
) : CompletableFactory {

    override fun createFor(awaitResult: Boolean): Completable {
        if (!awaitResult) return requestMenuAndRestaurantsInitializationUseCase()

        // Results are observed before the run is requested; a result replayed from an earlier run
        // arrives before the request and is skipped.
        return Completable.defer {
            var requested = false
            observeMenuAndRestaurantsInitializationResultUseCase()
                .ofType(MenuAndRestaurantsInitializationResult::class.java)
                .filter { requested }
                .mergeWith(
                    requestMenuAndRestaurantsInitializationUseCase()
                        .doOnSubscribe { requested = true }
                        .toObservable<MenuAndRestaurantsInitializationResult>()
                )
                .firstOrError()
                .flatMapCompletable { result ->
                    when (result) {
                        is MenuAndRestaurantsInitializationResult.Success -> Completable.complete()
                        is MenuAndRestaurantsInitializationResult.Error ->
                            Completable.error(IllegalStateException("Menu and restaurants initialization failed"))
                    }
                }
        }
    }
}
