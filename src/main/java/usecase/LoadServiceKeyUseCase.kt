package usecase

import io.reactivex.Completable

/**
 * Loads the key of the address suggestions service.
 */
interface LoadServiceKeyUseCase {
    operator fun invoke(): Completable
}
