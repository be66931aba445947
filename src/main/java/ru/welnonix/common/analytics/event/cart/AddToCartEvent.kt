/*
 * Builds the "add_to_cart" analytics event for one dish plus any coupon assembly dishes. The init
 * block writes the flat parameters and calls private helpers that read the constructor properties.
 * getProductsParam builds one map per item from the main-dish and coupon-dish helpers.
 * getRevenueParam combines the main dish price, all modifier prices and the coupon add-prices.
 * Modifier details come only from a main dish that is an ICatalogDish; any other IDish yields null
 * taste and size, empty name maps and zero counts.
 */
package ru.welnonix.common.analytics.event.cart

import analytics.appsflyer.centsToAmount
import analytics.screen.EventSource
import analytics.screen.toOrderLocation
import coupon.assembly.ui.CouponAssemblyDishUi
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType

class AddToCartEvent(
    private val source: EventSource = EventSource.EMPTY,
    private val mainDish: IDish,
    private val couponDishes: List<CouponAssemblyDishUi> = emptyList(),
    private val challengeId: Int? = null,
    private val categoryName: String?,
    private val subCategoryName: String?,
    private val deliveryType: DeliveryOrderType,
    private val isFavorite: Boolean = false,
    restaurantId: Long,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(SOURCE_KEY, source.key)

        put(PRODUCTS_PARAM, getProductsParam())

        put(DISH_CODE_PARAM, mainDish.code)

        put(MENU_CATEGORY_PARAM, categoryName)
        put(MENU_SUB_CATEGORY_PARAM, subCategoryName)

        put(ORDER_TYPE_PARAM, deliveryType.toOrderLocation().key)

        put(REVENUE_PARAM, getRevenueParam())

        put(IS_FAVORITE_PARAM, isFavorite)

        // A restaurant id of 0 is passed on as null, so 0 is not reported as a real id.
        put(RESTAURANT_ID_PARAM, restaurantId.takeIf { it != 0L })
        // Delivery price is written as given, while revenue goes through centsToAmount; both
        // delivery keys are skipped when null.
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
    }

    /**
     * Revenue is (main price + all modifier prices + summed coupon addPrice) × count, with a count
     * of 0 or less treated as 1. For example, price 500, modifiers 2×50 = 100, one coupon addPrice
     * 200 and count 3 give 2400 before centsToAmount. The coupon dishes' own price field is not
     * included.
     */
    private fun getRevenueParam(): Double? {
        val dishPrice = mainDish.price.actualPriceAsLong
        val couponPrice = couponDishes.sumOf { it.addPrice }
        val modifiersPrice = getAllModifiersPrice()
        val count = mainDish.count.takeIf { it > 0 } ?: 1

        return centsToAmount((dishPrice + modifiersPrice + couponPrice) * count)
    }

    /**
     * Returns a map keyed "0", "1", … by position: the main dish is always at "0" and coupon
     * dishes follow in list order, so one coupon dish gives keys "0" and "1".
     */
    private fun getProductsParam(): Map<String, Map<String, Any?>> {
        // This local mainDish shadows the property and is a one-element list of maps, so it can be
        // joined with the coupon entries.
        val mainDish = listOf(mainDish).map { dish ->
            buildMap {
                put(DISH_ID_PROPERTY, dish.publicId.value)
                put(DISH_NAME_PROPERTY, dish.name)
                // The item count falls back to 1 when it is null or not positive, matching the
                // revenue calculation.
                put(DISH_COUNT_PROPERTY, dish.count?.takeIf { it > 0 } ?: 1)
                put(DISH_PRICE_PROPERTY, getMainDishPriceProperty())
                put(CHALLENGE_ID_PROPERTY, challengeId)
                put(COMBO_ID_PROPERTY, dish.comboInDish?.id)
                put(TASTE_PROPERTY, (dish as? ICatalogDish)?.tasteName)
                // This is the per-unit modifier total, not multiplied by the dish count.
                put(INGREDIENTS_PRICE_PROPERTY, getMainDishModifiersPriceProperty())
                put(INGREDIENTS_DELETE_PROPERTY, getMainDishDeletedModifiersNamesProperty())
                put(INGREDIENTS_NAME_PROPERTY, getMainDishSelectedModifiersNamesProperty())
                put(INGREDIENTS_COUNT_PROPERTY, getMainDishModifiersCount())
                put(ITEM_SIZE_PROPERTY, (dish as? ICatalogDish)?.sizeName?.takeIf { it.isNotEmpty() })
            }
        }

        val list = mainDish.toMutableList()
        list.addAll(getCouponDishes())

        return list.mapIndexed { index, value ->
            index.toString() to value
        }.toMap()
    }

    private fun getMainDishPriceProperty(): Double? {
        val price = mainDish.price.actualPriceAsLong
        return centsToAmount(price)
    }

    /**
     * Sums price × count over the non-null selected modifiers; the ?: 0.0 covers a null result
     * from centsToAmount, such as for a non-catalog dish.
     */
    private fun getMainDishModifiersPriceProperty(): Double {
        return centsToAmount(
            (mainDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()
                ?.sumOf { it.price.actualPriceAsLong * it.count },
        ) ?: 0.0
    }

    /**
     * Zero-priced modifiers are reported as deleted ingredients, keyed "0", "1", … by their
     * position after filtering. Priced ones go to the selected-names map, and a negative price
     * lands in neither.
     */
    private fun getMainDishDeletedModifiersNamesProperty(): Map<String, String> {
        val modifiersNames =
            (mainDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()
                ?.filter { it.price.actualPriceAsLong == 0L }
                ?.mapIndexed { index, modifier -> index.toString() to modifier.name }?.toMap()

        return modifiersNames ?: emptyMap()
    }

    private fun getMainDishSelectedModifiersNamesProperty(): Map<String, String> {
        val modifiersNames =
            (mainDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()
                ?.filter { it.price.actualPriceAsLong > 0L }?.mapIndexed { index, modifier ->
                    index.toString() to modifier.name
                }?.toMap()

        return modifiersNames ?: emptyMap()
    }

    /**
     * Sums the modifier counts rather than counting modifiers; for example, counts 2 and 1 give 3.
     */
    private fun getMainDishModifiersCount(): Int = (mainDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.sumOf { it.count } ?: 0

    /**
     * Each coupon dish is reported with count 1, and its combo_id and item_size come from the main
     * dish, not the coupon dish; no taste entry is written.
     */
    private fun getCouponDishes(): List<Map<String, Any?>> {
        return couponDishes.map { dish ->
            buildMap {
                put(DISH_ID_PROPERTY, dish.id)
                put(DISH_NAME_PROPERTY, dish.name)
                put(DISH_COUNT_PROPERTY, 1)
                put(DISH_PRICE_PROPERTY, getCouponDishPriceProperty(dish))
                put(CHALLENGE_ID_PROPERTY, challengeId)
                put(COMBO_ID_PROPERTY, mainDish.comboInDish?.id)
                put(INGREDIENTS_PRICE_PROPERTY, getCouponDishModifiersPriceProperty(dish))
                put(INGREDIENTS_DELETE_PROPERTY, getCouponDishDeletedModifiersNamesProperty(dish))
                put(INGREDIENTS_NAME_PROPERTY, getCouponDishSelectedModifiersNamesProperty(dish))
                put(INGREDIENTS_COUNT_PROPERTY, getCouponDishModifiersCount(dish))
                put(ITEM_SIZE_PROPERTY, (mainDish as? ICatalogDish)?.sizeName?.takeIf { it.isNotEmpty() })
            }
        }
    }

    private fun getCouponDishPriceProperty(dish: CouponAssemblyDishUi): Double {
        return centsToAmount(dish.price) ?: 0.0
    }

    private fun getCouponDishModifiersPriceProperty(dish: CouponAssemblyDishUi): Double {
        return centsToAmount(
            dish.selectedModifiers?.sumOf { it.price.actualPriceAsLong * it.count },
        ) ?: 0.0
    }

    /**
     * Uses the same zero-price versus positive-price split as the main-dish helpers, applied to
     * the coupon dish's modifiers without a null filter.
     */
    private fun getCouponDishDeletedModifiersNamesProperty(dish: CouponAssemblyDishUi): Map<String, String> {
        val modifiersNames =
            dish.selectedModifiers?.filter { it.price.actualPriceAsLong == 0L }?.mapIndexed { index, modifier ->
                index.toString() to modifier.name
            }?.toMap()

        return modifiersNames ?: emptyMap()
    }

    private fun getCouponDishSelectedModifiersNamesProperty(dish: CouponAssemblyDishUi): Map<String, String> {
        val modifiersNames =
            dish.selectedModifiers?.filter { it.price.actualPriceAsLong > 0L }?.mapIndexed { index, modifier ->
                index.toString() to modifier.name
            }?.toMap()

        return modifiersNames ?: emptyMap()
    }

    private fun getCouponDishModifiersCount(dish: CouponAssemblyDishUi): Int = dish.selectedModifiers?.sumOf { it.count } ?: 0

    /**
     * Adds the main dish's modifier totals to every coupon dish's modifier totals; getRevenueParam
     * then multiplies this sum by the main dish count as well.
     */
    private fun getAllModifiersPrice(): Long {
        val modifiersPrice =
            (mainDish as? ICatalogDish)?.selectedModifiers
                ?.filterNotNull()
                ?.sumOf { it.price.actualPriceAsLong * it.count }
                ?: 0L
        val couponModifiersPriceSum =
            couponDishes.sumOf { dish ->
                dish.selectedModifiers?.sumOf { it.price.actualPriceAsLong * it.count } ?: 0L
            }
        return (modifiersPrice + couponModifiersPriceSum)
    }

    private companion object {
        const val EVENT_NAME = "add_to_cart"

        const val SOURCE_KEY = "source"
        const val DISH_CODE_PARAM = "code"
        const val MENU_CATEGORY_PARAM = "menu_category"
        const val MENU_SUB_CATEGORY_PARAM = "menu_subcategory"
        const val ORDER_TYPE_PARAM = "order_type"
        const val PRODUCTS_PARAM = "products"
        const val REVENUE_PARAM = "revenue"
        const val IS_FAVORITE_PARAM = "is_favorite"

        const val RESTAURANT_ID_PARAM = "restaurant_id"

        const val DISH_ID_PROPERTY = "dishId"
        const val DISH_NAME_PROPERTY = "name"
        const val DISH_COUNT_PROPERTY = "items_count"
        const val DISH_PRICE_PROPERTY = "price"
        const val CHALLENGE_ID_PROPERTY = "challenge_id"
        const val COMBO_ID_PROPERTY = "combo_id"
        const val TASTE_PROPERTY = "taste"
        const val INGREDIENTS_PRICE_PROPERTY = "ingredients_price"
        const val INGREDIENTS_DELETE_PROPERTY = "ingredients_delete"
        const val INGREDIENTS_NAME_PROPERTY = "ingredients_name"
        const val INGREDIENTS_COUNT_PROPERTY = "ingredients_count"
        const val ITEM_SIZE_PROPERTY = "item_size"

        const val DELIVERY_PRICE_KEY = "delivery_price"
        /**
         * The delivery_type key carries deliveryServiceType; the DeliveryOrderType goes under
         * order_type.
         */
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
    }
}
