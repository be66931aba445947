package restaurant

import io.reactivex.Single

/**
 * Whether the current restaurant differs from the one chosen before it.
 */
interface HasRestaurantChangedUseCase {
    operator fun invoke(): Single<Boolean>
}
