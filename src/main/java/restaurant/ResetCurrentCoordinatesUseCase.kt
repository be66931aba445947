package restaurant

import io.reactivex.Completable

/**
 * Puts the user's current coordinates back to the default ones.
 */
interface ResetCurrentCoordinatesUseCase {
    operator fun invoke(): Completable
}
