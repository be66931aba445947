package repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.offers.DeliveryOffers
import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.OffersUpdateRequest
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOffersSourceType

/**
 * Welcome and delivery offers of the user, the offer chosen to be shown, and the requests to
 * update them.
 */
interface OffersRepository {

    fun fetchDeliveryOffers(
        token: String,
        count: Int,
        from: Long?,
        latitude: Double?,
        longitude: Double?,
    ): Single<DeliveryOffers>

    fun isOffersLoading(): Single<Boolean>

    fun startLoading(): Completable

    fun stopLoading(): Completable

    /** Tells the server that the user closed the crowns dish offer. */
    fun refreshWelcomeOffers(token: String): Completable

    /** Whether the user closed the crowns dish offer in this session. */
    fun isWelcomeOffersLoading(): Single<Boolean>

    fun getWelcomeOffers(
        token: String,
        sourceType: WelcomeOffersSourceType,
        count: Int,
        from: Long?,
        to: Long?,
        latitude: Double?,
        longitude: Double?,
    ): Single<WelcomeOffer>

    fun updateOffers(request: OffersUpdateRequest): Completable

    fun observeOffersUpdateRequests(): Observable<OffersUpdateRequest>

    fun observeSelectedOffer(): Observable<Offer>

    fun selectOffer(offer: Offer): Completable

    fun setDeliveryOfferCoupons(deliveryOfferCoupons: List<*>): Completable

    fun observeDeliveryOfferCoupons(): Observable<List<*>>

    /** Forgets every offer, as on logout. */
    fun reset(): Completable
}
