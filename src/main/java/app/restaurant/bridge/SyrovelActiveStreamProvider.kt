package app.restaurant.bridge

import app.common.CurrentRestaurantRepository2
import app.restaurant.usecase.SyrovelActiveUseCase
import io.reactivex.Observable

class SyrovelActiveStreamProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : SyrovelActiveUseCase {

    /**
     * The repository method is called again on every invoke, not cached here.
     */
    override operator fun invoke(): Observable<*> = currentRestaurantRepository.observeSyrovelActiveForCurrentRestaurant()
}
