package favorites

import io.reactivex.Completable

/**
 * Loads the user's favorite dishes from the server and stores them.
 */
interface RequestFavoriteDishesUseCase {
    operator fun invoke(): Completable
}
