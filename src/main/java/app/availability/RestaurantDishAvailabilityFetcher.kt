/*
 * Loads dish availability for the currently selected restaurant. The restaurant is read lazily at
 * subscription, its remote availability is requested, and the result is checked for empty prices
 * before it is emitted. When both price maps are empty, the default restaurant's availability
 * replaces it, requested with forceRefresh false.
 */
package app.availability

import repository.DishAvailabilityRepository2
import availability.RequestDefaultRestaurantDishAvailabilityUseCase
import availability.RequestRestaurantDishAvailabilityUseCase
import restaurant.GetCurrentRestaurantUseCase
import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IRestaurant

class RestaurantDishAvailabilityFetcher(
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val requestDefaultRestaurantDishAvailability: RequestDefaultRestaurantDishAvailabilityUseCase
) : RequestRestaurantDishAvailabilityUseCase {

    override operator fun invoke(): Single<IDishAvailability> {
        return getCurrentRestaurantSingle()
            .flatMap { restaurant -> fetchRemoteAvailability(restaurant) }
    }

    private fun getCurrentRestaurantSingle(): Single<IRestaurant> {
        // Reading the restaurant inside fromCallable picks it at subscription time and turns a
        // thrown exception into an error.
        return Single.fromCallable { getCurrentRestaurant() }
    }

    private fun getCurrentRestaurant(): IRestaurant {
        return getCurrentRestaurantUseCase()
    }

    private fun fetchRemoteAvailability(
        currentRestaurant: IRestaurant
    ): Single<IDishAvailability> {
        return dishAvailabilityRepository.getRemoteAvailability(currentRestaurant)
            .flatMap { dishAvailability -> checkEmptyPrices(dishAvailability) }
    }

    // Falls back to the default restaurant's availability when both price maps came back empty
    private fun checkEmptyPrices(dishAvailability: IDishAvailability): Single<IDishAvailability> {
        // A null map counts as not empty, because null == true is false, so one null map with the
        // other empty keeps the original availability.
        val isDishesPriceEmpty = dishAvailability.dishesPrice?.isEmpty() == true
        val isRestrictedDishesPriceEmpty =
            dishAvailability.restrictedDishesPrice?.isEmpty() == true

        return if (isDishesPriceEmpty && isRestrictedDishesPriceEmpty) {
            requestDefaultRestaurantDishAvailability.fetchDefaultAvailability(false)
        } else {
            Single.just(dishAvailability)
        }
    }
}
