package tasteanalytics

import io.reactivex.Completable

/**
 * Stores the tastes chosen for the dishes of the order being placed under [dishId], so they can be
 * sent with the purchase analytics later.
 */
interface SaveDishIdToTasteMapUseCase {
    operator fun invoke(dishId: Long): Completable
}
