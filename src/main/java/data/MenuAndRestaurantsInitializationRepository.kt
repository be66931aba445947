package data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.menu_and_restaurants_initialization.MenuAndRestaurantsInitializationResult

/**
 * State of the menu-and-restaurants initialization: the requests to run it, whether a run is in
 * progress and the result of the last run. Requesters, the coordinator that runs the
 * initialization and the result observers must share one instance.
 */
interface MenuAndRestaurantsInitializationRepository {

    /** Requests a new initialization run. */
    fun refreshInitialization(): Completable

    /** Emits once per requested run. */
    fun observeInitialization(): Observable<Unit>

    /** Marks a run as started (true) or finished (false). */
    fun cacheInitialization(refresh: Boolean): Completable

    /** Whether a run is in progress now. */
    fun getInitialization(): Single<Boolean>

    fun saveInitializationResult(result: MenuAndRestaurantsInitializationResult): Completable

    /** The result of the last finished run, then of every next one. */
    fun observeInitializationStatus(): Observable<MenuAndRestaurantsInitializationResult>
}
