/*
 * Turns delivery offers into coupon assemblies, one per offer whose dish is found. It then hands
 * them all to the repository in a single call.
 */
package app.offers2

import app.offers.OffersCompletableAction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import repository.DishRepository2
import repository.OffersRepository
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.offers.DeliveryOffer
import ru.welnonix.model.api.api_impl.LongId

/**
 * Loads the coupon content of the dishes the delivery offers point to and stores it with the
 * offers. Offers without a dish, and dishes missing from the local menu, are skipped.
 */
class DeliveryOffersCouponAcceptor(
    private val dishRepository: DishRepository2,
    private val loyaltyRepository: CouponRepositoryImpl2,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val offersRepository: OffersRepository,
) : OffersCompletableAction {
    /**
     * Deferred so that the order type and restaurant are read at subscription, not when invoke is
     * called.
     */
    override fun invoke(deliveryOffers: List<DeliveryOffer>): Completable = Completable.defer {
        val isDelivery = isDeliveryOrderTypeSelectedUseCase()
        // A restaurant id is used only for pickup. An id of 0 or below becomes null, as does any
        // id for delivery.
        val restaurantId = if (isDelivery) null else getCurrentRestaurantUseCase().id.takeIf { it > 0 }
        // Concat keeps the offers' order and loads one at a time. An empty or fully skipped list
        // still stores an empty list. One failed coupon load fails the whole action, with nothing
        // stored.
        Observable.fromIterable(deliveryOffers.filter { it.dishId != DeliveryOffer.DEFAULT_DISH_ID })
            .concatMapMaybe { offer ->
                dishRepository.getDishById(LongId(offer.dishId))
                    .filter { it.isPresent }
                    .map { it.get() }
            }
            .concatMapSingle { dish -> loadCoupon(dish, isDelivery, restaurantId) }
            .toList()
            .flatMapCompletable { coupons -> offersRepository.setDeliveryOfferCoupons(coupons) }
    }

    private fun loadCoupon(
        dish: IDish,
        isDelivery: Boolean,
        restaurantId: Long?,
    ): Single<CouponAssemblyContent> = loyaltyRepository.getCouponAssembly(dish, isDelivery, restaurantId)
}
