package app.restaurant.bridge

import app.common.CurrentRestaurantRepository2
import app.restaurant.usecase.InitialCurrentRestaurantStateUseCase
import io.reactivex.Completable

class InitialCurrentRestaurantStateAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : InitialCurrentRestaurantStateUseCase {

    /**
     * Forwards the repository Completable; no retry or error mapping is added here.
     */
    override operator fun invoke(): Completable = currentRestaurantRepository.createInitialCurrentRestaurantState()
}
