/*
 * Sends cart and dish-detail analytics. Most public methods build one event or pass a screen class
 * to AnalyticsLogger. trackAddDish instead forwards the dish to DishAnalytics and then
 * EcommerceTracker, and trackDishFavorited calls EcommerceTracker before the logger. addDishToCart
 * is the only indirect path: it subscribes to the SingleProvider for delivery cost and service
 * type, and logs AddToCartEvent from the subscription callback. The class keeps no mutable state,
 * so its methods need no particular call order.
 */
package cart.analytics

import analytics.screen.EventSource
import analytics.upsale.UpsaleAddEvent
import analytics.upsale.UpsaleDeleteEvent
import app.analytics.DishAnalytics
import app.analytics.EcommerceTracker
import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressSelectEvent
import app.analytics.address.AddressesScreenViewEvent
import app.analytics.events4.AddToFavoriteEvent
import app.analytics.events4.DeleteFromFavoriteEvent
import app.analytics.events4.IngredientAddEvent
import app.analytics.events4.IngredientDeleteEvent
import app.analytics.events4.ItemScreenViewEvent
import app.analytics.view.SourceViewEvent
import app.analytics3.AnalyticsLogger
import extensions.toLongId
import delivery.timing.SingleProvider
import io.reactivex.Single
import ru.welnonix.common.analytics.event.ContentViewEvent
import ru.welnonix.common.analytics.event.DishSelectedEvent
import ru.welnonix.common.analytics.event.ItemsCountEditEvent
import ru.welnonix.common.analytics.event.TasteDishEvent
import ru.welnonix.common.analytics.event.cart.AddToCartEvent
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import javax.inject.Inject

class CartAnalyticsTracker @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val appsflyerCartEventInteractor: DishAnalytics,
    private val getDeliveryCostAndTypeFromGradesUseCase: SingleProvider,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
) {

    // Runs the action with the delivery info, or with null if loading it fails
    private fun loadDeliveryInfoAndRun(sendCartOpenClickAction: (DeliveryCostAndServiceTypeInfo?) -> Unit) {
        (getDeliveryCostAndTypeFromGradesUseCase.invoke() as Single<DeliveryCostAndServiceTypeInfo>).subscribe(
            { info ->
                sendCartOpenClickAction(info)
            },
            {
                // On failure the action still runs, with null, so the add-to-cart event is logged
                // without delivery fields instead of being dropped.
                sendCartOpenClickAction(null)
            },
        )
    }

    /**
     * Builds AddToCartEvent. A null source becomes EventSource.EMPTY. When info is null, both
     * deliveryPrice and deliveryServiceType are null; otherwise the service type is sent as its
     * getKeyForAnalytics key.
     */
    private fun trackAddToCart(
        source: EventSource?,
        dish: IDish,
        count: Int?,
        menuCategory: String?,
        menuSubcategory: String?,
        deliveryType: DeliveryOrderType,
        fromUpsale: Boolean,
        dishPrice: Long,
        info: DeliveryCostAndServiceTypeInfo?,
    ) {
        analytics.log(
            AddToCartEvent(
                source = source ?: EventSource.EMPTY,
                mainDish = dish,
                categoryName = menuCategory,
                subCategoryName = menuSubcategory,
                deliveryType = deliveryType,
                restaurantId = 0L,
                deliveryPrice = info?.deliveryPrice,
                deliveryServiceType = info?.deliveryServiceType?.let(
                    DeliveryServiceType::getKeyForAnalytics,
                ),
            ),
        )
    }

    /**
     * Uses the dish's own count, or 0 when the dish is null, so the caller cannot pass a separate
     * quantity.
     */
    private fun sendAppsflyerAddToCart(dish: IDish?) {
        appsflyerCartEventInteractor.trackDish(dish, dish?.count ?: 0)
    }

    /**
     * Same fallback as sendAppsflyerAddToCart: a null dish is still forwarded, with a count of 0.
     */
    private fun sendEcommerceAddToCart(dish: IDish?) {
        eCommerceAnalyticsInteractor.trackDishAdd(dish, dish?.count ?: 0)
    }

    /**
     * Reports one add to DishAnalytics and then EcommerceTracker. A null dish is not filtered
     * here, so it reaches both with count 0.
     */
    fun trackAddDish(dish: IDish?) {
        sendAppsflyerAddToCart(dish)
        sendEcommerceAddToCart(dish)
    }

    /**
     * Returns right after subscribing. AddToCartEvent is logged from the subscription callback,
     * only once the delivery-info Single succeeds or fails.
     */
    fun addDishToCart(
        source: EventSource?,
        dish: IDish,
        menuCategory: String?,
        menuSubcategory: String?,
        deliveryType: DeliveryOrderType,
        count: Int?,
        fromUpsale: Boolean,
        dishPrice: Long,
    ) {
        // The lambda captures the call arguments, so the event pairs them with whatever delivery
        // info arrives, or with null on error.
        loadDeliveryInfoAndRun { info ->
            trackAddToCart(
                source,
                dish,
                count,
                menuCategory,
                menuSubcategory,
                deliveryType,
                fromUpsale,
                dishPrice,
                info,
            )
        }
    }

    /**
     * Logs IngredientAddEvent. Unlike trackModifierRemoved, it carries the modifier price. A null
     * source is sent as EventSource.EMPTY.
     */
    fun trackModifierAdded(
        modifierName: String,
        dishName: String,
        price: Long,
        menuCategory: String?,
        menuSubcategory: String?,
        source: EventSource?,
    ) {
        analytics.log(
            IngredientAddEvent(
                source = source ?: EventSource.EMPTY,
                modifierName = modifierName,
                dishName = dishName,
                price = price,
                menuCategory = menuCategory,
                menuSubcategory = menuSubcategory,
            ),
        )
    }

    /**
     * Same fields as trackModifierAdded, minus the price, logged as IngredientDeleteEvent.
     */
    fun trackModifierRemoved(
        modifierName: String,
        dishName: String,
        menuCategory: String?,
        menuSubcategory: String?,
        source: EventSource?,
    ) {
        analytics.log(
            IngredientDeleteEvent(
                source = source ?: EventSource.EMPTY,
                modifierName = modifierName,
                dishName = dishName,
                menuCategory = menuCategory,
                menuSubcategory = menuSubcategory,
            ),
        )
    }

    /**
     * Logs AddToFavoriteEvent keyed by the dish's publicId converted with toLongId, plus the dish
     * name.
     */
    fun trackDishShown(dish: IDish) {
        analytics.log(
            AddToFavoriteEvent(
                dish.publicId.toLongId(),
                dish.name,
            ),
        )
    }

    /**
     * size is filled only for ICatalogDish instances; any other IDish sends a null size.
     */
    fun trackDishSelected(dish: IDish, sourceType: SourceType) {
        analytics.log(
            DishSelectedEvent(
                dishName = dish.name,
                size = (dish as? ICatalogDish)?.sizeName,
                sourceType = sourceType,
            ),
        )
    }

    /**
     * Mirrors trackDishShown, with the same toLongId conversion, but logs DeleteFromFavoriteEvent.
     */
    fun trackDishDeleted(dish: IDish) {
        analytics.log(
            DeleteFromFavoriteEvent(
                dish.publicId.toLongId(),
                dish.name,
            ),
        )
    }

    /**
     * The source is always EventSource.DISH_DETAIL, whatever the caller; editType and price pass
     * through unchanged.
     */
    fun trackDishEdited(editType: ItemsCountEditEvent.CountType, dishName: String, price: Float) {
        analytics.log(
            ItemsCountEditEvent(
                countType = editType,
                name = dishName,
                price = price,
                source = EventSource.DISH_DETAIL,
            ),
        )
    }

    /**
     * Only the taste's name is sent.
     */
    fun trackTasteSelected(taste: DishTaste) {
        analytics.log(TasteDishEvent(taste.name))
    }

    /**
     * Does nothing for a null dish. Otherwise it calls EcommerceTracker before logging
     * ContentViewEvent, whose id is the raw publicId value as a string, not the toLongId form used
     * by trackDishShown.
     */
    fun trackDishFavorited(dish: IDish?) {
        dish ?: return
        eCommerceAnalyticsInteractor.trackDishDetails(dish)
        analytics.log(ContentViewEvent(dish.publicId.value.toString(), dish.name))
    }

    /**
     * Logs ItemScreenViewEvent. fromUpsale is sent as itemAddClick, tasteNames defaults to an
     * empty list, and a null source becomes EventSource.EMPTY.
     */
    fun trackCartAddWithTastes(
        selectedDishName: String,
        price: Float,
        deliveryOrderType: DeliveryOrderType,
        menuCategory: String?,
        menuSubcategory: String?,
        source: EventSource?,
        fromUpsale: Boolean,
        tasteNames: List<String> = emptyList(),
    ) {
        analytics.log(
            ItemScreenViewEvent(
                dishName = selectedDishName,
                orderType = deliveryOrderType,
                price = price,
                menuCategory = menuCategory,
                menuSubcategory = menuSubcategory,
                source = source ?: EventSource.EMPTY,
                itemAddClick = fromUpsale,
                tasteNames = tasteNames,
            ),
        )
    }

    /**
     * Takes no arguments; logs AddressSelectEvent with the fixed DISH_DETAIL source.
     */
    fun trackDishDetailsShown() {
        analytics.log(AddressSelectEvent(EventSource.DISH_DETAIL))
    }

    fun trackDishDetailView() {
        analytics.log(SourceViewEvent(EventSource.DISH_DETAIL))
    }

    /**
     * Logs UpsaleAddEvent with arguments in the order dish name, fixed DISH_DETAIL source, upsale
     * name, price.
     */
    fun trackUpsaleShown(dishName: String, upsaleName: String, price: Float) {
        analytics.log(UpsaleAddEvent(dishName, EventSource.DISH_DETAIL, upsaleName, price))
    }

    /**
     * Same argument layout as trackUpsaleShown, but logs UpsaleDeleteEvent.
     */
    fun trackUpsaleClicked(dishName: String, upsaleName: String, price: Float) {
        analytics.log(UpsaleDeleteEvent(dishName, EventSource.DISH_DETAIL, upsaleName, price))
    }

    /**
     * Uses logScreen with an event class rather than an instance; it differs from
     * closeDishDetailSheet only in the class passed.
     */
    fun openDishDetailSheet() {
        analytics.logScreen(AddressesScreenViewEvent::class, EventSource.DISH_DETAIL)
    }

    /**
     * Screen log with AddressResultEvent::class and the DISH_DETAIL source.
     */
    fun closeDishDetailSheet() {
        analytics.logScreen(AddressResultEvent::class, EventSource.DISH_DETAIL)
    }
}
