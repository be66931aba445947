/*
 * Builds one delivery offers request from the auth token, order type, delivery address and device
 * coordinates, read fresh on each subscription.
 */
package app.offers2

import app.offers.OffersSingleLoader
import app.rx.DeliveryAddressProvider
import auth.GetAuthTokenUseCase
import io.reactivex.Single
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import repository.LocationInteractor
import repository.OffersRepository
import ru.welnonix.domain.model.offers.DeliveryOffers

/**
 * Loads the delivery offers for the current delivery address and the user's location. An
 * anonymous user gets none.
 */
class GetDeliveryOffersUseCaseImpl(
    private val offersRepository: OffersRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    private val locationInteractor: LocationInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
) : OffersSingleLoader {
    override fun invoke(): Single<DeliveryOffers> = Single.defer {
        val token = getAuthTokenUseCase()
        // A null or empty token both count as anonymous, and no request is made.
        if (token.isNullOrEmpty()) {
            Single.just(DeliveryOffers.EMPTY)
        } else {
            val isDelivery = isDeliveryOrderTypeSelectedUseCase()
            // The address id is sent only for delivery; a missing address also gives null.
            val addressId = if (isDelivery) getCurrentDeliveryAddressUseCase()?.id else null
            val coordinates = locationInteractor.getCoordinates()
            // The order type travels as 1 for delivery and 0 otherwise; without coordinates, both
            // are null.
            offersRepository.fetchDeliveryOffers(
                token,
                if (isDelivery) 1 else 0,
                addressId,
                coordinates?.latitude,
                coordinates?.longitude,
            )
        }
    }
}
