package favorites

import io.reactivex.Completable

/**
 * Asks for the favorite dishes to be loaded again.
 */
interface RequestFavoriteDishesUpdateUseCase {
    operator fun invoke(): Completable
}
