/*
 * Keeps only the offers of type DELIVERY_FIRST_OFFER, preserving their order; an empty input or no
 * matches yields an empty list.
 */
package ru.welnonix.domain.use_case.offers.impl

import io.reactivex.Single

import app.offers.OffersListSingle

import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.domain.model.offers.DeliveryOfferType

class FilterDeliveryOffersUseCase: OffersListSingle {
    override fun invoke(deliveryOffers: List<DeliveryOffer>): Single<List<DeliveryOffer>> {
        return Single.fromCallable {
            deliveryOffers.filterTo(ArrayList()) { deliveryOffer ->
                deliveryOffer.type == DeliveryOfferType.DELIVERY_FIRST_OFFER
            }
        }
    }
}
