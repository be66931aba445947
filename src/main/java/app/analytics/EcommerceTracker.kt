/*
 * Builds AppMetrica e-commerce events and hands them to AnalyticsLogger.logEcommerce: screen
 * views, product details, cart add and remove, checkout, and purchase. Calls that take an IDish
 * read the category from the dish and log synchronously. Calls that take cart items look up the
 * category through IDishCategoryRepository on the background scheduler and log on the main thread.
 * Prices arrive as kopecks and become rubles tagged "RUB" in createCartItem, which every cart and
 * order event shares. For orders, each item is resolved separately and the results are collected
 * into one ECommerceOrder.
 */
package app.analytics

import app.analytics3.AnalyticsLogger
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.ICartItem
import repository.IDishCategoryRepository as DishCategoryRepository2

class EcommerceTracker(
    private val analyticsCommander: AnalyticsLogger,
    private val dishCategoryRepository: DishCategoryRepository2
) {
    /**
     * The category path always holds exactly one entry, even when the title is empty.
     */
    private fun createProduct(dishId: String, name: String, categoryTitle: String): ECommerceProduct {
        return ECommerceProduct(dishId).apply {
            setName(name)
            setCategoriesPath(listOf(categoryTitle))
        }
    }

    /**
     * Any lookup failure turns into an empty title, so a missing category never blocks the event.
     * The Logger::e handlers downstream only see errors raised outside this step.
     */
    private fun categoryTitleByDishId(dishId: Long): Single<String> =
        dishCategoryRepository.getLocalCategoryByDishId(dishId)
            .map { it.categoryTitle }
            .onErrorReturn { "" }

    /**
     * Dividing an integer by 100 always terminates, so divide without a scale cannot throw; for
     * example, 12345 kopecks becomes 123.45.
     */
    private fun kopecksToRubles(kopecks: Long): BigDecimal =
        BigDecimal(kopecks).divide(BigDecimal(100))

    private fun trackAddToCart(
        dishId: String,
        name: String,
        categoryTitle: String,
        kopecks: Long,
        quantity: Int
    ) {
        val cartItem = createCartItem(dishId, name, categoryTitle, kopecks, quantity)
        analyticsCommander.logEcommerce(ECommerceEvent.addCartItemEvent(cartItem))
    }

    /**
     * Logs synchronously, using the dish's total price in kopecks together with the caller's
     * quantity.
     */
    fun trackDishAdd(dish: IDish?, quantity: Int) {
        dish ?: return
        val dishId = dish.publicId.toString()
        val dishName = dish.name
        val categoryTitle = (dish as? ICatalogDish)?.dishCategory?.categoryTitle ?: ""
        trackAddToCart(dishId, dishName, categoryTitle, dish.totalPrice.actualPriceAsLong, quantity)
    }

    fun trackCartAdd(item: ICartItem?) {
        item ?: return
        // The name falls back to an empty string and the price to 0 when they are null, and the
        // quantity is always 1.
        categoryTitleByDishId(item.rootCommodity.publicId.toLong())
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { categoryTitle ->
                    trackAddToCart(
                        dishId = item.rootCommodity.publicId.toString(),
                        name = item.rootCommodity.name ?: "",
                        categoryTitle = categoryTitle,
                        kopecks = item.rootCommodityPrice?.actualPriceAsLong ?: 0,
                        quantity = 1
                    )
                },
                Logger::e
            )
    }

    fun trackScreen(screenName: String, categoryTitle: String? = null) {
        val screen = ECommerceScreen().apply {
            setName(screenName)
            // The categories path is left unset rather than set to an empty entry when no category
            // is given.
            if (categoryTitle != null) {
                setCategoriesPath(listOf(categoryTitle))
            }
        }
        analyticsCommander.logEcommerce(ECommerceEvent.showScreenEvent(screen))
    }

    fun trackDishDetails(dish: IDish?) {
        dish ?: return
        val dishId = dish.publicId.toString()
        val name = dish.name
        val categoryTitle = (dish as? ICatalogDish)?.dishCategory?.categoryTitle ?: ""
        // The second argument, the referrer, is always null here.
        analyticsCommander.logEcommerce(
            ECommerceEvent.showProductDetailsEvent(createProduct(dishId, name, categoryTitle), null)
        )
    }

    fun trackCartRemove(item: ICartItem?, quantity: Int) {
        item ?: return
        // Logs a removal with the caller's quantity, after the lookup. The price comes from
        // rootCommodity.price, whereas trackCartAdd uses rootCommodityPrice.
        categoryTitleByDishId(item.rootCommodity.publicId.toLong())
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { categoryTitle ->
                    val cartItem = createCartItem(
                        dishId = item.rootCommodity.publicId.toLong().toString(),
                        name = item.rootCommodity.name ?: "",
                        categoryTitle = categoryTitle,
                        kopecks = item.rootCommodity.price?.actualPriceAsLong ?: 0,
                        quantity = quantity
                    )
                    analyticsCommander.logEcommerce(ECommerceEvent.removeCartItemEvent(cartItem))
                },
                Logger::e
            )
    }

    private fun createCartItem(
        dishId: String,
        name: String,
        categoryTitle: String,
        kopecks: Long,
        quantity: Int
    ): ECommerceCartItem {
        val product = createProduct(dishId, name, categoryTitle)
        // The price and quantity are stored as given. For example, buildCartItemSingle passes the
        // summary price, so 25000 kopecks with count 2 yields an amount of 250 RUB and a quantity
        // of 2.
        val price = ECommercePrice(ECommerceAmount(kopecksToRubles(kopecks), "RUB"))
        return ECommerceCartItem(product, price, BigDecimal(quantity))
    }

    fun trackCheckout(orderItems: List<ICartItem>) {
        // The order is built asynchronously, and the event fires only if every item resolves;
        // otherwise the error goes to Logger::e.
        buildOrder(orderItems)
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { order ->
                    analyticsCommander.logEcommerce(ECommerceEvent.beginCheckoutEvent(order))
                },
                Logger::e
            )
    }

    fun trackPurchaseOrder(orderItems: List<ICartItem>) {
        buildOrder(orderItems)
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { order ->
                    analyticsCommander.logEcommerce(ECommerceEvent.purchaseEvent(order))
                },
                Logger::e
            )
    }

    /**
     * An empty list yields an order with no items, and the order id is always an empty string.
     * flatMapSingle does not guarantee that items keep their input order.
     */
    private fun buildOrder(items: List<ICartItem>): Single<ECommerceOrder> =
        Observable.fromIterable(items)
            .flatMapSingle(::buildCartItemSingle)
            .toList()
            .map { cartItems -> ECommerceOrder("", cartItems) }

    /**
     * Unlike the single-item cart calls, this uses the item's summary price and
     * rootCommodityCount, not the root price and a fixed quantity.
     */
    private fun buildCartItemSingle(cartItem: ICartItem): Single<ECommerceCartItem> =
        categoryTitleByDishId(cartItem.rootCommodity.publicId.toLong())
            .map { categoryTitle ->
                createCartItem(
                    dishId = cartItem.rootCommodity.publicId.toString(),
                    name = cartItem.rootCommodity.name ?: "",
                    categoryTitle = categoryTitle,
                    kopecks = cartItem.summaryPrice.actualPriceAsLong,
                    quantity = cartItem.rootCommodityCount
                )
            }
}
