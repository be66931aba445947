package restaurant

import io.reactivex.Observable

/**
 * Emits each time the stored distances to the restaurants have been recalculated.
 */
interface ObserveRestaurantsDistanceUpdatedUseCase {
    operator fun invoke(): Observable<*>
}
