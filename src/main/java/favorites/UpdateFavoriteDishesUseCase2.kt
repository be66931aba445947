package favorites

import io.reactivex.Completable

/**
 * Loads the favorite dishes again when the feature is available, retrying on errors and
 * publishing the state of the load.
 */
interface UpdateFavoriteDishesUseCase2 {
    operator fun invoke(): Completable
}
