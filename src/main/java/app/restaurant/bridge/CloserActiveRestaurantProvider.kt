/*
 * Tells whether a restaurant that fits the user's filters is available and nearer than the chosen
 * one. It reads the stored restaurants and keeps those that match the active filters and take app
 * orders at this moment. It then compares the nearest of them with the current restaurant by id.
 */
package app.restaurant.bridge

import io.reactivex.Observable
import repository.ICurrentRestaurantRepository
import repository.RestaurantRepository
import restaurant.ObserveIsThereCloserActiveRestaurantUseCase
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.restaurants.filter.RestaurantFilters
import ru.welnonix.model.api.api_interface.IRestaurant

class CloserActiveRestaurantProvider(
    private val restaurantRepository: RestaurantRepository,
    private val currentRestaurantRepository: ICurrentRestaurantRepository
) : ObserveIsThereCloserActiveRestaurantUseCase {

    /**
     * True when the nearest restaurant that matches the filters, takes mobile orders and is open
     * now is not the chosen one; false when there is none or the restaurants can't be read.
     */
    override operator fun invoke(activeFilters: RestaurantFilters): Observable<Boolean> =
        restaurantRepository.getRestaurantsFromDb()
            .map { restaurants ->
                val currentTime = System.currentTimeMillis()
                // Sorting by distance and taking the first gives the nearest candidate; an empty
                // list gives null, and so false.
                val closest = restaurants
                    .filter { it.matches(activeFilters) && it.isOpenForMobileOrders(currentTime) }
                    .sortedWith { r1, r2 -> GeneralRestaurant.compareByDistance(r1, r2) }
                    .firstOrNull()
                closest != null && closest.id != currentRestaurantRepository.getCurrentRestaurant().id
            }
            .toObservable()
            .onErrorReturnItem(false)

    /**
     * Each filter that is set demands its feature. The open filter demands isActive instead, so
     * when it is unset, inactive restaurants also pass.
     */
    private fun IRestaurant.matches(filters: RestaurantFilters): Boolean =
        (isActive || !filters.isOpen) &&
            (!filters.isDelivery || isDelivery) &&
            (!filters.isWifi || isWifi) &&
            (!filters.isKingDrive || isKingDrive) &&
            (!filters.isChildrenParty || isChildrenParty) &&
            (!filters.isChildrenRoom || isChildrenRoom) &&
            (!filters.isBreakfast || isBreakfast)

    /**
     * The restaurant must take mobile orders and be ready for checkout, and the current moment
     * must fall after its opening time and before its closing time.
     */
    private fun IRestaurant.isOpenForMobileOrders(currentTime: Long): Boolean =
        isMobile && isReadyForCheckout && openDateTime.isBefore(currentTime) && closeDateTime.isAfter(currentTime)
}
