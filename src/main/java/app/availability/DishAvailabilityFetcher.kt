/*
 * Builds dish availability by first choosing a source from three order-type and restaurant flags,
 * then fetching taste counts for the current request info and caching them before emitting the
 * chosen availability. The flags are gathered with Single.zip, and chooseAvailabilitySource maps
 * them to one of three requesting use cases. The later flatMaps chain request info, the remote
 * taste count and the cache write in that order. The taste-count steps do not change the
 * availability; they only delay it and can fail it.
 */
package app.availability

import repository.DishAvailabilityRepository2
import availability.GetDishesRequestInfoUseCase2
import availability.RequestDefaultRestaurantDishAvailabilityUseCase
import availability.RequestDeliveryDishAvailabilityUseCase
import availability.RequestRestaurantDishAvailabilityUseCase
import availability.DishAvailabilityUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase
import restaurant.IsRestaurantSelectedUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTasteCount
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.model.api.api_interface.IDishAvailability

class DishAvailabilityFetcher(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
    private val isOrderTypeFromLastOrderOrDeeplinkSelectedUseCase: IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase,
    private val requestDeliveryDishAvailabilityUseCase: RequestDeliveryDishAvailabilityUseCase,
    private val requestRestaurantDishAvailabilityUseCase: RequestRestaurantDishAvailabilityUseCase,
    private val requestDefaultRestaurantDishAvailabilityUseCase: RequestDefaultRestaurantDishAvailabilityUseCase,
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2
) : DishAvailabilityUseCase {

    override operator fun invoke(): Single<IDishAvailability> {
        val deliverySingle = getDeliveryOrderTypeSelected()
        val restaurantSingle = getRestaurantSelected()
        // Unlike the other two flags, this use case is called as soon as invoke runs; only the
        // Single it returns waits for subscription.
        val canUseLastOrderRestaurantSingle =
            isOrderTypeFromLastOrderOrDeeplinkSelectedUseCase()

        return Single.zip(
            deliverySingle,
            restaurantSingle,
            canUseLastOrderRestaurantSingle
        ) { isDeliveryOrderTypeSelected, isRestaurantSelected, canUseLastOrderRestaurant ->
            Triple(
                isDeliveryOrderTypeSelected,
                isRestaurantSelected,
                canUseLastOrderRestaurant
            )
        }
            .flatMap { flags -> chooseAvailabilitySource(flags) }
            .flatMap { availability -> resolveRequestInfo(availability) }
    }

    private fun chooseAvailabilitySource(
        availabilitySourceFlags: Triple<Boolean, Boolean, Boolean>
    ): Single<IDishAvailability> {
        val (isDeliveryOrderTypeSelected, isRestaurantSelected, canUseLastOrderRestaurant) =
            availabilitySourceFlags

        // Delivery wins over everything, and the last-order restaurant is used only when a
        // restaurant is selected and the last-order or deeplink flag is set. For example, flags
        // (false, true, false) fall through to the default restaurant with forceRefresh true.
        return when {
            // The map with an explicit type widens the delivery result to IDishAvailability, so
            // all branches share one type.
            isDeliveryOrderTypeSelected -> requestDeliveryDishAvailabilityUseCase().map<IDishAvailability> { it }
            isRestaurantSelected && canUseLastOrderRestaurant -> requestRestaurantDishAvailabilityUseCase()
            else -> requestDefaultRestaurantDishAvailabilityUseCase.fetchDefaultAvailability(true)
        }
    }

    private fun resolveRequestInfo(
        dishAvailability: IDishAvailability
    ): Single<IDishAvailability> {
        return getDishesRequestInfoUseCase()
            .flatMap { userInfo -> fetchTasteCount(dishAvailability, userInfo) }
    }

    private fun fetchTasteCount(
        dishAvailability: IDishAvailability,
        userInfo: DishesRequestInfo
    ): Single<IDishAvailability> {
        return dishAvailabilityRepository.getRemoteDishTasteCount(userInfo)
            .flatMap { tasteCount -> cacheTasteCountAndEmit(dishAvailability, tasteCount) }
    }

    private fun cacheTasteCountAndEmit(
        dishAvailability: IDishAvailability,
        tasteCount: DishTasteCount
    ): Single<IDishAvailability> {
        // The cache write must complete before the availability is emitted, and a caching error
        // fails the whole result.
        return dishAvailabilityRepository.cacheTasteCount(tasteCount)
            .andThen(Single.just(dishAvailability))
    }

    private fun getDeliveryOrderTypeSelected(): Single<Boolean> {
        // fromCallable defers the use case call until subscription and turns a thrown exception
        // into an error of the Single.
        return Single.fromCallable { checkDeliveryOrderTypeSelected() }
    }

    private fun checkDeliveryOrderTypeSelected(): Boolean {
        return isDeliveryOrderTypeSelectedUseCase()
    }

    private fun getRestaurantSelected(): Single<Boolean> {
        return Single.fromCallable { checkRestaurantSelected() }
    }

    private fun checkRestaurantSelected(): Boolean {
        return isRestaurantSelectedUseCase()
    }
}
