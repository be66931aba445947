/*
 * Handles the cart side of a dish screen. It checks whether the cart may be used, prices a dish
 * with its selected modifiers, sends an add request to the cart or the coupon builder depending on
 * the screen mode, and tests the quantity limit. The availability check and the add run inside
 * deferred Rx sources, so nothing runs until subscription. Failures reach the subscriber as stream
 * errors, not as thrown calls.
 */
package app.analytics

import app.cart.command.IsCartEnabledByOrderStatusUseCase2
import app.feature.interactor.CartDishInteractor
import app.feature.interactor.CouponAssemblyInteractor2
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.common.error.exception.dish_detail.HaveMaxLimitActiveOrdersException
import ru.welnonix.common.error.exception.dish_detail.RestaurantNotAvailableToMobileException
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.dish_details.DishDetailInteractorMode
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import io.reactivex.Completable
import io.reactivex.Single

class CartDishInteractorImpl(
    private val cartInteractor: CartInteractor,
    private val couponAssemblyInteractor: CouponAssemblyInteractor2,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val isCartEnabledByOrderStatusUseCase: IsCartEnabledByOrderStatusUseCase2
) : CartDishInteractor {

    override fun checkCartAvailability(): Completable {
        // fromAction runs the use cases on every subscription, so each subscriber sees the current
        // order type, restaurant and order status.
        return Completable.fromAction {
            // All three values are read before any check can throw
            val isDeliverySelected = isDeliveryOrderTypeSelectedUseCase.invoke()
            val isRestaurantMobile = getCurrentRestaurantUseCase.invoke().isMobile
            val isCartEnabled = isCartEnabledByOrderStatusUseCase.invoke()
            // The restaurant check comes first: a pickup order at a non-mobile restaurant reports
            // RestaurantNotAvailableToMobileException even if the cart is also disabled.
            if (!isDeliverySelected && !isRestaurantMobile) {
                throw RestaurantNotAvailableToMobileException()
            }

            if (!isCartEnabled) {
                throw HaveMaxLimitActiveOrdersException()
            }
        }
    }

    override fun calculateDishPrice(dish: IDish): IPrice {
        val summaryDishPrice = GeneralPrice(0L)
        // Each non-null selected modifier adds price times count, e.g. 50 x 2 plus 30 x 1 gives
        // 130. A dish that is not an ICatalogDish, or one with no modifier list, folds over an
        // empty sequence and gives zero.
        val modifiersPrice =
            (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.asSequence().orEmpty()
                .fold(GeneralPrice(0L)) { acc, modifier ->
                    acc.addPrice(GeneralPrice.multiply(modifier.price, modifier.count))
                    // The lambda returns the same accumulator object, so the total is whatever
                    // addPrice records on it in place.
                    acc
                }
        // When the base price and the modifiers are both zero, summaryDishPrice stays the zero
        // GeneralPrice created above.
        if (!dish.price.isZeroValue || !modifiersPrice.isZeroValue) {
            summaryDishPrice.addPrice(dish.price)
            summaryDishPrice.addPrice(modifiersPrice)
        }

        // The unit price is scaled by the dish quantity: a base of 200 plus 130 in modifiers with
        // count 2 gives 660.
        return GeneralPrice.multiply(summaryDishPrice, dish.count)
    }

    override fun addDishToCart(
        dish: IDish,
        source: SourceType,
        mode: DishDetailInteractorMode
    ): Single<CartChangeResultStatus> {
        return Single.fromCallable {
            // The when covers the three modes, and its result becomes the Single's value. The
            // coupon builder receives dish.copy() rather than the caller's instance.
            when (mode) {
                is DishDetailInteractorMode.Edit ->
                    cartInteractor.editCartItemAndAdd(dish, source)
                is DishDetailInteractorMode.Normal ->
                    cartInteractor.createCartItemAndAdd(dish, source)
                is DishDetailInteractorMode.CouponConstructor ->
                    couponAssemblyInteractor.selectModifiedDishForReplaceInCoupon(dish.copy())
            }
        }
    }

    override fun isMaxCountReached(dish: IDish): Boolean {
        // This is true at or above the limit, e.g. count 5 with maxCount 5.
        return dish.count >= dish.maxCount
    }

}
