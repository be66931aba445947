/*
 * Loads delivery dish availability for the resolved location. The coordinates use case runs first,
 * and its result feeds the remote delivery availability request. The returned restaurant is then
 * saved as delivery restaurant data before the availability is emitted. Each step starts only
 * after the previous one succeeds, and a failure at any step fails the whole Single.
 */
package app.availability

import repository.DishAvailabilityRepository2
import availability.GetLocationForDishAvailabilityUpdateUseCase
import availability.RequestDeliveryDishAvailabilityUseCase
import restaurant.UpdateDeliveryRestaurantDataUseCase
import rx.subscribeOnIo
import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData
import ru.welnonix.domain.model.delivery.IDeliveryDishAvailability

class DeliveryDishAvailabilityUpdater(
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val getLocationForDishAvailabilityUpdateUseCase: GetLocationForDishAvailabilityUpdateUseCase,
    private val updateDeliveryRestaurantDataUseCase: UpdateDeliveryRestaurantDataUseCase
) : RequestDeliveryDishAvailabilityUseCase {

    override operator fun invoke(): Single<IDeliveryDishAvailability> {
        return getLocationForDishAvailabilityUpdateUseCase()
            .flatMap { coords -> fetchDeliveryAvailability(coords) }
    }

    private fun fetchDeliveryAvailability(coordinates: Coordinates): Single<IDeliveryDishAvailability> {
        return dishAvailabilityRepository.getRemoteDeliveryAvailability(coordinates)
            .flatMap { availability -> updateRestaurantData(availability) }
    }

    private fun updateRestaurantData(
        deliveryDishAvailability: IDeliveryDishAvailability
    ): Single<IDeliveryDishAvailability> {
        val data = DeliveryRestaurantData(deliveryDishAvailability.restaurant)
        // The availability is emitted only after the update completes, so an update error replaces
        // the result with that error.
        return updateDeliveryRestaurantDataUseCase.update(data)
            .subscribeOnIo()
            .andThen(Single.just(deliveryDishAvailability))
    }

}
