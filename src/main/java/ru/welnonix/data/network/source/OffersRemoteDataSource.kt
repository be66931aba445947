/*
 * Fetches welcome and delivery offers and cancels an offer through UserOffersApi. The offer
 * fetches cast each envelope's response to the expected JSON type and convert it into a domain
 * model.
 */
package ru.welnonix.data.network.source

import app.network.api.UserOffersApi
import io.reactivex.Single
import ru.welnonix.data.network.model.offers.JsonDeliveryOffersResponse
import ru.welnonix.data.network.model.offers.JsonWelcomeOffersResponse
import ru.welnonix.domain.model.offers.DeliveryOffers
import ru.welnonix.domain.model.offers.WelcomeOffer

class OffersRemoteDataSource(private val offersApi: UserOffersApi) {

    fun getWelcomeOffer(
        token: String,
        offerType: Int,
        restaurantId: Long?,
        affiliatedPartnerId: Long?,
        lat: Double?,
        lng: Double?
    ): Single<WelcomeOffer> {
        // The nullable restaurant, partner and coordinate arguments are forwarded unchanged. If
        // the response is of another type, the cast throws inside map, which makes the Single emit
        // an error.
        return offersApi.getWelcomeOffers(token, offerType, restaurantId, affiliatedPartnerId, lat, lng).map {
            val obj: WelcomeOffer = (it.response as JsonWelcomeOffersResponse).transform()
            obj
        }
    }

    fun getDeliveryOffers(token: String, deliveryMethod: Int, restaurantId: Long?, lat: Double?, lng: Double?): Single<DeliveryOffers> {
        // Same flow as getWelcomeOffer: the deliveryMethod code and the optional restaurant and
        // coordinates go through as given.
        return offersApi.getDeliveryOffers(token, deliveryMethod, restaurantId, lat, lng).map {
            (it.response as JsonDeliveryOffersResponse).transform()
        }
    }

    fun cancelOffer(token: String): Single<Void> {
        return offersApi.offerForCrowns(token).map {
            it.response as Void
        }
    }

}
