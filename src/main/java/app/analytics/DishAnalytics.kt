/*
 * Reports dish views and cart additions to AnalyticsLogger, sending both DishViewEvent and
 * CartAddEvent through logOrderCancel. The cart-item paths resolve the dish's category title
 * through DishRepository2 on the background scheduler and log on the main thread after the lookup
 * finishes. trackDish instead reads the category from the dish itself and logs at once. A missing
 * category or price always becomes an empty string, so events are still sent.
 */
package app.analytics

import app.analytics3.AnalyticsLogger
import io.reactivex.Single
import ru.welnonix.common.analytics.event.CartAddEvent
import ru.welnonix.common.analytics.event.DishViewEvent
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.ICartItem
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers
import repository.DishRepository2

class DishAnalytics(
    private val dishRepository: DishRepository2,
    private val analytics: AnalyticsLogger
) {
    /**
     * Yields an empty title in four cases: the optional is empty, the dish is not an ICatalogDish,
     * the category or its title is null, or the lookup fails. Because of onErrorReturn, callers
     * see an error only from steps after it.
     */
    private fun getDishWithCategory(id: LongId): Single<String> {
        return dishRepository.getDishByIdWithCategoryRequired(id)
            .map { optionalDish ->
                if (optionalDish.isPresent) {
                    (optionalDish.get() as? ICatalogDish)?.dishCategory?.categoryTitle ?: ""
                } else {
                    ""
                }
            }
            .onErrorReturn { "" }
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    /**
     * Fire-and-forget: the event is logged asynchronously once the category arrives, so it usually
     * lands after this method has returned.
     */
    private fun trackDishById(id: LongId, price: String, currentQty: Int) {
        getDishWithCategory(id)
            .doOnSuccess { categoryTitle ->
                analytics.logOrderCancel(
                    DishViewEvent(
                        id.id.toLong(),
                        price,
                        currentQty,
                        categoryTitle
                    )
                )
            }
            .doOnError { Logger.e(it) }
            .subscribe()
    }

    fun trackCartItem(cartItem: ICartItem?) {
        cartItem ?: return
        // A null item was already ignored above; the quantity is fixed at 1 and the price falls
        // back to an empty string when rootCommodityPrice is null.
        val id = LongId(cartItem.rootCommodity.publicId.toLong())
        val priceStr = cartItem.rootCommodityPrice?.actualPriceAsString ?: ""
        trackDishById(id, priceStr, 1)
    }

    fun trackDish(dish: IDish?, currentQty: Int) {
        val publicId = dish?.publicId
        val priceStr = dish?.price?.actualPriceAsString ?: ""
        // An event is logged only for a non-null dish whose publicId is a LongId; any other id
        // type produces nothing. The category comes from the dish, with no repository lookup.
        if (dish != null && publicId is LongId) {
            val categoryTitle = (dish as? ICatalogDish)?.dishCategory?.categoryTitle ?: ""
            analytics.logOrderCancel(
                DishViewEvent(publicId.id.toLong(), priceStr, currentQty, categoryTitle)
            )
        }
    }

    /**
     * Logs a CartAddEvent with the caller's quantity after the category lookup. The price is read
     * from rootCommodity.price, not rootCommodityPrice as in trackCartItem.
     */
    fun trackCartItemPrice(cartItem: ICartItem?, quantity: Int) {
        cartItem ?: return
        val dishId = cartItem.rootCommodity.publicId.toLong()
        getDishWithCategory(LongId(dishId))
            .doOnSuccess { categoryTitle ->
                analytics.logOrderCancel(
                    CartAddEvent(
                        dishId,
                        cartItem.rootCommodity.price?.actualPriceAsString ?: "",
                        quantity,
                        categoryTitle
                    )
                )
            }
            .doOnError {}
            .subscribe()
    }
}
