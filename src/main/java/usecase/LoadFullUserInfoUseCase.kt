package usecase

import io.reactivex.Completable

/**
 * Loads the signed-in user's profile together with the crown balance.
 */
interface LoadFullUserInfoUseCase {
    operator fun invoke(): Completable
}
