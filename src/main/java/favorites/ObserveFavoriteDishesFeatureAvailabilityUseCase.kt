package favorites

import io.reactivex.Observable

/**
 * Emits whether the favorite dishes feature may be used, again on every sign-in and sign-out.
 */
interface ObserveFavoriteDishesFeatureAvailabilityUseCase {
    operator fun invoke(): Observable<Boolean>
}
