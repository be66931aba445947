package restaurant

import io.reactivex.Completable

/**
 * Creates the current-restaurant state of a first launch, before any restaurant is chosen.
 */
interface InitialCurrentRestaurantStateUseCase {
    operator fun invoke(): Completable
}
