/*
 * Keeps offer state in memory in Rx relays and loads delivery and welcome offers from the remote
 * source. Loading flags, the selected offer, coupons and cached offers are each held in a
 * BehaviorRelay, so reads return the latest value at once. Update requests go through a
 * PublishRelay to current subscribers only. reset puts every BehaviorRelay back to its initial
 * value.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.welnonix.data.network.source.OffersRemoteDataSource
import ru.welnonix.domain.model.offers.DeliveryOffers
import ru.welnonix.domain.model.offers.EmptyOffer
import ru.welnonix.domain.model.offers.Offer
import ru.welnonix.domain.model.offers.OffersUpdateRequest
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOffersSourceType

import repository.OffersRepository

class OffersRepositoryImpl(
    private val offersRemoteDataSource: OffersRemoteDataSource
) : OffersRepository {

    /**
     * Changed only by startLoading, stopLoading and reset, so callers must pair startLoading with
     * stopLoading themselves.
     */
    private val offersLoading = BehaviorRelay.createDefault(false)


    /**
     * Set to true when refreshWelcomeOffers is subscribed, and set back to false by reset.
     */
    private val welcomeOffersLoading = BehaviorRelay.createDefault(false)
    private val welcomeOfferRelay: BehaviorRelay<WelcomeOffer> =
        BehaviorRelay.createDefault(WelcomeOffer.EMPTY)


    private val deliveryOffersRelay: BehaviorRelay<DeliveryOffers> =
        BehaviorRelay.createDefault(DeliveryOffers.EMPTY)
    override fun fetchDeliveryOffers(
        token: String,
        count: Int,
        from: Long?,
        latitude: Double?,
        longitude: Double?,
    ): Single<DeliveryOffers> =
        offersRemoteDataSource.getDeliveryOffers(token, count, from, latitude, longitude)
            .doOnSuccess { offers -> deliveryOffersRelay.accept(offers) }
            .doOnError { deliveryOffersRelay.accept(DeliveryOffers.EMPTY) }

    /**
     * This returns a one-time snapshot of the flag and does not wait for the flag to change.
     */
    override fun isOffersLoading(): Single<Boolean> =
        offersLoading.hide().firstOrError()

    override fun startLoading() = Completable.fromAction {
        offersLoading.accept(true)
    }

    override fun stopLoading() = Completable.fromAction {
        offersLoading.accept(false)
    }


    /**
     * The loading flag is raised on subscription, before the cancel request runs, and the cancel
     * result is dropped so only completion or error is reported.
     */
    override fun refreshWelcomeOffers(token: String) =
        offersRemoteDataSource.cancelOffer(token)
            .doOnSubscribe { welcomeOffersLoading.accept(true) }
            .ignoreElement()

    override fun isWelcomeOffersLoading(): Single<Boolean> = welcomeOffersLoading.hide().firstOrError()

    override fun getWelcomeOffers(
        token: String,
        sourceType: WelcomeOffersSourceType,
        count: Int,
        from: Long?,
        to: Long?,
        latitude: Double?,
        longitude: Double?,
    ): Single<WelcomeOffer> {
        // For example, CACHE returns the cached offer even when it is EMPTY. CACHE_IF_NOT_EMPTY
        // with an EMPTY cache goes to the network, and any other source type always loads
        // remotely. A failed remote load leaves the cache unchanged.
        return welcomeOfferRelay
            .firstOrError()
            .flatMap { localOffer ->
                // The cached offer is served when the source allows it; otherwise it is loaded and cached
                if (sourceType == WelcomeOffersSourceType.CACHE ||
                    (sourceType == WelcomeOffersSourceType.CACHE_IF_NOT_EMPTY && localOffer != WelcomeOffer.EMPTY)
                ) {
                    Single.just(localOffer)
                } else {
                    offersRemoteDataSource.getWelcomeOffer(
                        token,
                        count,
                        from,
                        to,
                        latitude,
                        longitude
                    )
                        .doOnSuccess { welcomeOffers -> welcomeOfferRelay.accept(welcomeOffers) }

                }
            }
    }

    /**
     * A PublishRelay does not replay, so a request sent before anyone subscribes to
     * observeOffersUpdateRequests is lost.
     */
    private val offersUpdateRelay = PublishRelay.create<OffersUpdateRequest>()

    override fun updateOffers(request: OffersUpdateRequest) = Completable.fromAction {
        offersUpdateRelay.accept(request)
    }

    override fun observeOffersUpdateRequests(): Observable<OffersUpdateRequest> = offersUpdateRelay.hide()

    /**
     * Starts at EmptyOffer, so new observers of observeSelectedOffer get EmptyOffer at once until
     * an offer is selected.
     */
    private val selectedOfferRelay = BehaviorRelay.createDefault<Offer>(EmptyOffer)

    override fun observeSelectedOffer(): Observable<Offer> = selectedOfferRelay.hide()

    override fun selectOffer(offer: Offer): Completable = Completable.fromAction {
        selectedOfferRelay.accept(offer)
    }


    private val deliveryOfferCouponsRelay = BehaviorRelay.createDefault<List<*>>(emptyList<Any>())

    override fun setDeliveryOfferCoupons(deliveryOfferCoupons: List<*>) = Completable.fromAction {
        deliveryOfferCouponsRelay.accept(deliveryOfferCoupons)
    }

    override fun observeDeliveryOfferCoupons(): Observable<List<*>> = deliveryOfferCouponsRelay.hide()


    /**
     * offersUpdateRelay is not touched here because a PublishRelay stores no value to clear.
     */
    override fun reset() = Completable.fromAction {
        selectedOfferRelay.accept(EmptyOffer)
        welcomeOfferRelay.accept(WelcomeOffer.EMPTY)
        deliveryOffersRelay.accept(DeliveryOffers.EMPTY)
        deliveryOfferCouponsRelay.accept(emptyList<Any>())

        offersLoading.accept(false)
        welcomeOffersLoading.accept(false)
    }
}
