/*
 * Gathers the token, order type, restaurant, delivery address and coordinates at subscription. It
 * passes them to the repository in one welcome offers request.
 */
package app.offers2

import app.offers.OffersSingleFetcher
import app.rx.DeliveryAddressProvider
import auth.GetAuthTokenUseCase
import io.reactivex.Single
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import repository.LocationInteractor
import repository.OffersRepository
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOffersSourceType

/**
 * Loads the welcome offer for the current restaurant, or the current delivery address when
 * delivery is selected. With useCache the cached offer is served unless it is empty. An anonymous
 * user gets the empty offer.
 */
class GetWelcomeOffersUseCaseImpl(
    private val offersRepository: OffersRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    private val locationInteractor: LocationInteractor,
) : OffersSingleFetcher {
    /**
     * Defer makes each resubscription see the current order type, address and token.
     */
    override fun fetchOffers(useCache: Boolean): Single<WelcomeOffer> = Single.defer {
        val token = getAuthTokenUseCase()
        if (token.isNullOrEmpty()) {
            Single.just(WelcomeOffer.EMPTY)
        } else {
            val isDelivery = isDeliveryOrderTypeSelectedUseCase()
            // The restaurant is used for pickup and the address for delivery, so at most one of
            // the two ids is non-null. A restaurant id of 0 or below is sent as null.
            val restaurantId = if (isDelivery) null else getCurrentRestaurantUseCase().id.takeIf { it > 0 }
            val addressId = if (isDelivery) getCurrentDeliveryAddressUseCase()?.id else null
            val coordinates = locationInteractor.getCoordinates()
            // useCache true gives CACHE_IF_NOT_EMPTY and false gives REMOTE; the delivery flag is
            // 1 or 0, as for delivery offers.
            offersRepository.getWelcomeOffers(
                token,
                if (useCache) WelcomeOffersSourceType.CACHE_IF_NOT_EMPTY else WelcomeOffersSourceType.REMOTE,
                if (isDelivery) 1 else 0,
                restaurantId,
                addressId,
                coordinates?.latitude,
                coordinates?.longitude,
            )
        }
    }
}
