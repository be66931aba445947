package usecase

import io.reactivex.Completable

/**
 * Loads the banks that take SBP payments and keeps them for the payment screens.
 */
interface LoadSbpBanksUseCase {
    operator fun invoke(): Completable
}
