package favorites

import io.reactivex.Completable

/**
 * Drops the cached favorite dishes, so the next read loads them again.
 */
interface ClearFavoriteDishesCacheUseCase {
    operator fun invoke(): Completable
}
