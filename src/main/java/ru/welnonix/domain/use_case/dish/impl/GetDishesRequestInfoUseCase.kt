package ru.welnonix.domain.use_case.dish.impl

import app.feature.interactor.AuthSessionInteractor
import app.interactor.CartAddressesInteractor
import availability.GetDishesRequestInfoUseCase2
import io.reactivex.Single
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import repository.LocationInteractor
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.domain.model.menu.DishesRequestInfo

class GetDishesRequestInfoUseCase(
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val locationInteractor: LocationInteractor,
    private val authInteractor: AuthSessionInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase
) : GetDishesRequestInfoUseCase2 {

    /**
     * For delivery the request names the chosen address and its coordinates, or the user's
     * location while the address has none; otherwise it names the chosen restaurant. The state is
     * read on subscription.
     */
    override operator fun invoke(): Single<DishesRequestInfo> = Single.fromCallable {
        val token = authInteractor.token.orEmpty()
        if (isDeliveryOrderTypeSelectedUseCase()) {
            val address = deliveryAddressInteractor.getCurrentDeliveryAddress()
            DishesRequestInfo(
                token = token,
                isDelivery = true,
                addressId = address?.id,
                coordinates = address?.coords ?: locationInteractor.getCoordinates()
            )
        } else {
            DishesRequestInfo(
                token = token,
                isDelivery = false,
                restaurantId = getCurrentRestaurantUseCase().id
            )
        }
    }
}
