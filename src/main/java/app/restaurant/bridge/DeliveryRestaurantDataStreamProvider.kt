/*
 * Gives callers of the stream use case the repository's delivery-restaurant-data observable. The
 * return type is inferred from the repository method, not declared here.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.DeliveryRestaurantDataStreamUseCase
import io.reactivex.Observable

class DeliveryRestaurantDataStreamProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : DeliveryRestaurantDataStreamUseCase {

    override operator fun invoke() = currentRestaurantRepository.getDeliveryRestaurantDataObservable()
}
