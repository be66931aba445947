package restaurant

import io.reactivex.Observable

/**
 * Emits, when the distances to the restaurants change, whether the chosen restaurant is no longer
 * the nearest one.
 */
interface RestaurantsDistanceChangedUseCase {
    operator fun invoke(): Observable<Boolean>
}
