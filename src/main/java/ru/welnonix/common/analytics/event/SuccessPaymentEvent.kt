/*
 * Builds the successful-payment analytics event from a paid order, the restaurant's opening hours,
 * the upsale records, the bonuses earned and optional promotion, banner and coupon lists. The
 * constructor computes filteredDishes first, from the order's dishes and combos passed through
 * removeOverlap. The init block then writes every parameter with put into the AnalyticsEvent
 * created under SUCCESS_PAYMENT. The products map and the dish count read filteredDishes, while
 * the dish, combo and taste id lists read the order directly. Amounts held in cents go through
 * centsToAmount, except the KINGCLUB bonus amounts.
 */
package ru.welnonix.common.analytics.event

import analytics.appsflyer.centsToAmount
import analytics.screen.AnalyticsOrderType
import analytics.screen.PaymentMethodType2
import extensions.toLongId
import app.payment.params.PaymentBonus
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.BonusType
import ru.welnonix.util.DateUtil
import analytics.screen.keyForDeliveryPacking

/**
 * ownedBonuses is sent only when above zero. The three nullable lists are passed to put exactly as
 * given, null included.
 */
class SuccessPaymentEvent constructor(
    private val order: IMyOrder,
    private val orderType: DeliveryOrderType,
    private val restOpenTime: String,
    private val upsales: List<UpsaleAnalyticsEntity>,
    private val ownedBonuses: Int,
    private val promotionNames: List<String>? = null,
    private val bannerIds: List<Long>? = null,
    private val couponCodes: List<Long>? = null
) :
    AnalyticsEvent(SUCCESS_PAYMENT) {

    /**
     * DISH_ID_PROPERTY and DISH_IDS_ARRAY share the key "dishId". The first is used inside each
     * product map and the second at the event's top level, so they never meet in the same map.
     */
    private companion object {
        @Deprecated("Use AnalyticsParams.Common.PARAM_ORDER_TYPE")
        const val ORDER_TYPE_PARAM = "order_type"

        @Deprecated("Use AnalyticsParams.Common.PARAM_PRODUCTS")
        const val PRODUCTS_PARAM = "products"

        @Deprecated("Use AnalyticsParams.Common.PARAM_DISHES_COUNT")
        const val DISHES_COUNT_PARAM = "count"

        @Deprecated("Use AnalyticsParams.Common.PARAM_DELIVERY_TYPE")
        const val DELIVERY_TYPE_PARAM = "delivery_type"

        @Deprecated("Use AnalyticsParams.Common.PARAM_REVENUE")
        const val REVENUE_PARAM = "revenue"

        /*delivery price*/
        @Deprecated("Use AnalyticsParams.Common.PARAM_DELIVERY_PRICE")
        const val ORDER_DELIVERY_PRICE_PARAM = "delivery_price"

        @Deprecated("Use AnalyticsParams.Common.PARAM_SERVICE_PRICE")
        const val ORDER_SERVICE_PRICE_PARAM = "service_price"

        @Deprecated("Use AnalyticsParams.Common.PARAM_ORDER_METHOD")
        const val ORDER_METHOD_PARAM = "order_method"

        @Deprecated("Use AnalyticsParams.Common.PARAM_COUPON_1_RUB")
        const val COUPON_ONE_RUB_PARAM = "coupon_1_rub"

        @Deprecated("Use AnalyticsParams.Common.PARAM_UPSALES_NAMES")
        const val UPSALES_NAMES_PARAM = "upsales_name"

        @Deprecated("Use AnalyticsParams.Common.PARAM_UPSALES_PRICES")
        const val UPSALES_PRICES_PARAM = "upsales_price"

        @Deprecated("Use AnalyticsParams.Common.PARAM_UPSALES_COUNT")
        const val UPSALES_COUNT_PARAM = "upsales_count"

        @Deprecated("Use AnalyticsParams.Common.PARAM_COUPONS_COUNT")
        const val COUPONS_COUNT_PARAM = "coupons_count"

        @Deprecated("Use AnalyticsParams.Common.PARAM_RESTAURANT_ID")
        const val RESTAURANT_ID_PARAM = "restaurant_id"

        @Deprecated("Use AnalyticsParams.Common.PARAM_FULL_PRICE")
        const val FULL_PRICE_PARAM = "full_price"

        @Deprecated("Use AnalyticsParams.Common.PARAM_BONUSES_TYPE")
        const val BONUSES_TYPE_PARAM = "bonuses"

        @Deprecated("Use AnalyticsParams.Common.PARAM_BONUSES_EARN_SUM")
        const val BONUSES_EARN_PARAM = "crown_change"

        @Deprecated("Use AnalyticsParams.Common.PARAM_OPEN_TIME")
        const val OPEN_TIME_PARAM = "opening_hours"

        @Deprecated("Use AnalyticsParams.Common.PARAM_START_COOKING")
        const val START_COOKING_PARAM = "start_cooking"

        @Deprecated("Use AnalyticsParams.Common.PARAM_PAYMENT_TYPE")
        const val PAYMENT_TYPE_PARAM = "payment_type"

        @Deprecated("Use AnalyticsParams.Common.PARAM_PROMOCODE")
        const val PROMOCODE_PARAM = "promocode"

        @Deprecated("Use AnalyticsParams.Common.PARAM_PROMOTION_NAME")
        const val PROMOTION_NAME_PARAM = "promotion_name"

        @Deprecated("Use AnalyticsParams.Common.PARAM_BANNER_ID")
        const val BANNER_ID_PARAM = "banner_id"

        @Deprecated("Use AnalyticsParams.Common.PARAM_COUPON_CODE")
        const val COUPON_CODE_PARAM = "coupon_code"

        @Deprecated("Use AnalyticsParams.Common.STR_DISH_ID")
        const val DISH_ID_PROPERTY = "dishId"

        @Deprecated("Use AnalyticsParams.Common.PARAM_DISH_IDS")
        const val DISH_IDS_ARRAY = "dishId"

        @Deprecated("Use AnalyticsParams.Common.PARAM_COMBO_IDS")
        const val COMBO_IDS_ARRAY = "combo_id"

        @Deprecated("Use AnalyticsParams.Common.STR_NAME")
        const val DISH_NAME_PROPERTY = "name"

        @Deprecated("Use AnalyticsParams.Common.STR_PRICE")
        const val DISH_PRICE_PROPERTY = "price"

        @Deprecated("Use AnalyticsParams.Common.STR_INGREDIENTS_NAME")
        const val INGREDIENTS_NAMES_PROPERTY = "ingredients_name"

        @Deprecated("Use AnalyticsParams.Common.STR_INGREDIENTS_PRICE")
        const val INGREDIENTS_PRICES_PROPERTY = "ingredients_price"

        @Deprecated("Use AnalyticsParams.Common.STR_INGREDIENTS_COUNT")
        const val INGREDIENTS_COUNT_PROPERTY = "ingredients_count"

        @Deprecated("Use AnalyticsParams.Common.STR_TASTE")
        const val TASTE_PROPERTY = "taste"

        @Deprecated("Use AnalyticsParams.Common.PARAM_TASTE_DISH")
        const val TASTE_DISH_ARRAY = "taste_dish"

        @Deprecated("Use AnalyticsEvents.VALUE_CART_BUY_SUCCESS")
        const val SUCCESS_PAYMENT = "cart_buy_success"

        @Deprecated("Use AnalyticsParams.Common.VALUE_IMMEDIATELY_COOKING")
        const val IMMEDIATELY_COOKING = "Сейчас"
    }

    /**
     * This must stay above the init block. Kotlin runs property initializers and init blocks in
     * source order, so if it were moved below, it would still be unset when getProductsParam and
     * the dish count read it.
     */
    private val filteredDishes: List<IDish> = getFilteredDishes()

    init {
        put(PRODUCTS_PARAM, getProductsParam())
        put(ORDER_TYPE_PARAM, getOrderTypeParam())
        put(DELIVERY_TYPE_PARAM, getDeliveryTypeParam())
        put(REVENUE_PARAM, getRevenuePriceParam())
        // deliveryPrice and serviceFee are cent values, converted the same way as every other
        // price here.
        put(ORDER_DELIVERY_PRICE_PARAM, centsToAmount(order.deliveryPrice))
        put(ORDER_SERVICE_PRICE_PARAM, centsToAmount(order.serviceFee))
        // This counts product units after removeOverlap, so it equals the number of keys in the
        // products map.
        put(DISHES_COUNT_PARAM, filteredDishes.size)
        // The order method key comes from the combination of the order type and the order's
        // packing type, not from either one alone.
        put(ORDER_METHOD_PARAM, (Pair(orderType, order.packingType)).keyForDeliveryPacking())
        put(COUPON_ONE_RUB_PARAM, hasOrderOneRubCombo())
        put(UPSALES_NAMES_PARAM, getUpsalesNamesParam())
        put(UPSALES_PRICES_PARAM, getUpsalesPricesParam())
        // This is the number of upsale records, while the names and prices maps below are indexed
        // over the same list.
        put(UPSALES_COUNT_PARAM, upsales.size)
        put(COUPONS_COUNT_PARAM, getOneRubCombosCountParam())
        put(RESTAURANT_ID_PARAM, order.restaurantID)
        // This is the order's own price, unlike revenue, which prefers totalCartCost and subtracts
        // SYROVEL bonus spending.
        put(FULL_PRICE_PARAM, centsToAmount(order.price.actualPriceAsLong))
        put(BONUSES_TYPE_PARAM, getBonusesPaymentTypeWithSumMap())
        put(BONUSES_EARN_PARAM, getBonusesEarnSumParam())
        put(OPEN_TIME_PARAM, restOpenTime)
        put(START_COOKING_PARAM, getStartCookingParam())
        // A null payment method, or a server name that matches none of the known methods, both end
        // up as UNDEFINED.
        put(
            PAYMENT_TYPE_PARAM,
            order.paymentMethod?.serverName?.toAnalyticsPaymentName()
                ?: PaymentMethodType2.UNDEFINED.key
        )
        put(PROMOCODE_PARAM, getPromoCodeParam())

        put(PROMOTION_NAME_PARAM, promotionNames)
        put(BANNER_ID_PARAM, bannerIds)
        put(COUPON_CODE_PARAM, couponCodes)

        // Unlike products, these id lists come straight from the order without removeOverlap, so
        // dishes that match upsales are still included.
        put(DISH_IDS_ARRAY, getDishIdsList())
        put(COMBO_IDS_ARRAY, getComboIdsList())
        put(TASTE_DISH_ARRAY, getTastesDishList())
    }

    /**
     * Zero and negative balances both become null rather than being sent as a number.
     */
    private fun getBonusesEarnSumParam(): Int? = if (ownedBonuses <= 0) null else ownedBonuses

    private fun getBonusesPaymentTypeWithSumMap(): Map<String, Double>? {
        // Only SYROVEL and KINGCLUB entries pass the filter, so the else branch is never reached.
        // associate keeps the last amount for each key, so repeated payments of one type are not
        // summed. KINGCLUB amounts are sent as they are, without centsToAmount.
        val bonuses = order.paymentCallback
            .filter { it.bonusType == BonusType.SYROVEL || it.bonusType == BonusType.KINGCLUB }
            .associate {
                when (it.bonusType) {
                    BonusType.SYROVEL -> PaymentBonus.SBER_SYROVEL.key to centsToAmount(it.amountSpent)
                    BonusType.KINGCLUB -> PaymentBonus.CROWNS.key to it.amountSpent.toDouble()
                    else -> PaymentBonus.NONE.key to centsToAmount(it.amountSpent)
                }
            }

        // An order paid without SYROVEL or KINGCLUB bonuses sends null instead of an empty map.
        return if (bonuses.isEmpty()) null else bonuses
    }

    private fun getComboIdsList(): List<Int> = order.combos.map { it.id.toLongId().toInt() }
    /**
     * Because this uses let rather than ?.let, a missing delivery data, address or type still
     * reaches getTypeByKey, which then receives null.
     */
    private fun getDeliveryTypeParam(): String? = order.deliveryData?.userDeliveryAddress?.type.let { DeliveryServiceType.getKeyForAnalytics(DeliveryServiceType.getTypeByKey(it)) }

    private fun getDishIdsList(): List<Int> = order.dishes.map { it.id.toLongId().toInt() }

    /**
     * Dishes are added before combos. removeOverlap walks the list in reverse, so combos are
     * handled first and the order dishes last.
     */
    private fun getFilteredDishes(): List<IDish> {
        val list = mutableListOf<IDish>()
        list.addAll(order.dishes)
        list.addAll(order.combos)
        return removeOverlap(dishes = list)
    }

    /**
     * This sums each non-null modifier's count. A dish that is not an ICatalogDish, or has no
     * modifiers, gives 0.
     */
    private fun getModifiersCount(dish: IDish): Int = (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.sumOf { it.count } ?: 0

    /**
     * Keys are positions after nulls are dropped, so they line up with the keys in
     * getModifiersPricesProperty for the same dish.
     */
    private fun getModifiersNamesProperty(dish: IDish): Map<String, String> = (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.mapIndexed { i, modifier -> Pair(i.toString(), modifier.name) }?.toMap() ?: mapOf()

    private fun getModifiersPricesProperty(dish: IDish): Map<String, Double> = (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.mapIndexed { i, modifier -> Pair(i.toString(), centsToAmount(modifier.price.actualPriceAsLong)) }?.toMap()
        ?: mapOf()

    /**
     * This applies the same exact-100 price test as hasOrderOneRubCombo, but counts combo entries
     * rather than checking whether any exist.
     */
    private fun getOneRubCombosCountParam(): Int = order.combos.count { it.price.actualPriceAsLong == 100L }

    /**
     * The order type depends only on whether delivery data is present: with none, the order counts
     * as a restaurant order.
     */
    private fun getOrderTypeParam(): String = if (order.deliveryData == null) {
        AnalyticsOrderType.RESTAURANT.key
    } else {
        AnalyticsOrderType.DELIVERY.key
    }

    /**
     * Keys are the positions "0", "1", and so on, in the order removeOverlap returns. A dish with
     * count N takes up to N keys.
     */
    private fun getProductsParam(): Map<String, Map<String, Any?>> = filteredDishes.map {
        mapOf(
            Pair(DISH_NAME_PROPERTY, it.name),
            Pair(DISH_ID_PROPERTY, it.publicId.value),
            Pair(TASTE_PROPERTY, (it as? ICatalogDish)?.tasteName),
            Pair(DISH_PRICE_PROPERTY, centsToAmount(it.price.actualPriceAsLong)),
            Pair(INGREDIENTS_NAMES_PROPERTY, getModifiersNamesProperty(it)),
            Pair(INGREDIENTS_PRICES_PROPERTY, getModifiersPricesProperty(it)),
            Pair(INGREDIENTS_COUNT_PROPERTY, getModifiersCount(it))
        )
    }.mapIndexed { i, map -> Pair(i.toString(), map) }.toMap()

    /**
     * This sends the string "true" whenever cartCostDiscount is nonzero, including a negative
     * value, and "false" otherwise.
     */
    private fun getPromoCodeParam(): String = (order.cartCostDiscount != 0).toString()

    /**
     * Uses totalCartCost unless it is zero. In that case it takes the price minus the amounts paid
     * with SYROVEL bonuses, and any result at or below zero becomes 100. For example, a price of
     * 50000 with 50000 spent gives 100, not 0.
     */
    private fun getRevenuePriceParam(): Double? {
        // A zero totalCartCost switches to the fallback. Any other value, negative included, is
        // used as is.
        val price: Long = if (order.totalCartCost == 0) {
            val initialPrice = order.price.actualPriceAsLong
            val spentCrowns = order.paymentCallback
                .filter { x -> x.bonusType == BonusType.SYROVEL }
                .sumOf { x -> x.amountSpent }

            var actualPrice = initialPrice - spentCrowns
            if (actualPrice <= 0) actualPrice = 100
            actualPrice
        } else {
            order.totalCartCost.toLong()
        }

        return centsToAmount(price)
    }

    /**
     * deferTimeInterval is in seconds and is added to the creation time in milliseconds. For
     * example, 1800 yields a start time 30 minutes after createdAt, formatted by DateUtil.
     */
    private fun getStartCookingParam(): String = if (order.deferTimeInterval > 0) {
        DateUtil.getTimeString(
            DateTime(order.createdAt.millis + TimeUnit.SECONDS.toMillis(order.deferTimeInterval.toLong()))
        )
    } else {
        IMMEDIATELY_COOKING
    }

    /**
     * Only catalog dishes with a non-null taste contribute, so this list can be shorter than the
     * dish id list and its positions need not match it.
     */
    private fun getTastesDishList(): List<String> = order.dishes
        .filterIsInstance<ICatalogDish>()
        .mapNotNull { it.taste?.name }

    /**
     * Keys are the upsale positions "0", "1" and so on, shared with getUpsalesPricesParam, so the
     * name and price for one upsale use the same key.
     */
    private fun getUpsalesNamesParam(): Map<String, String> = upsales.mapIndexed { index, upsale -> Pair(index.toString(), upsale.name) }.toMap()

    private fun getUpsalesPricesParam(): Map<String, Double> = upsales.mapIndexed { index, upsale -> Pair(index.toString(), centsToAmount(upsale.price)) }.toMap()

    /**
     * This is true when any combo's actual price is exactly 100. Order dishes are not checked.
     */
    private fun hasOrderOneRubCombo(): Boolean = order.combos.any { it.price.actualPriceAsLong == 100L }

    //Соответствие "что пришло <---> что отправляем"
    private fun removeOverlap(dishes: List<IDish>): List<IDish> {
        // Each kept unit is added as its own entry, repeating the same dish object once for every
        // unit.
        val resultDishes = mutableListOf<IDish>()
        val dishIds = dishes.reversed() //для того, чтобы апсейлы шли в конце
        dishIds.forEach { dish ->
            val dishsWithSimpleId = dishes.filter { it.publicId.value == dish.publicId.value }
            val dishsWithSimpleIdCount = dishsWithSimpleId.sumOf { it.count }
            val dishAtOrderedCount = resultDishes.count { it.publicId.value == dish.publicId.value }
            val upsalesWithThisId = upsales.count { it.goodId == dish.publicId.value }
            // The units allowed for an id equal its total count minus its upsale records. For
            // example, entries with counts 2 and then 1 and one upsale give 2 allowed. In reverse,
            // the count-1 entry adds min(1, 2) = 1 and the count-2 entry adds min(2, 1) = 1. If
            // the upsales cover the whole total, nothing with that id is added.
            if (dishsWithSimpleIdCount > upsalesWithThisId
                && dishAtOrderedCount < (dishsWithSimpleIdCount - upsalesWithThisId)
            ) {
                repeat(minOf(dish.count, dishsWithSimpleIdCount - upsalesWithThisId - dishAtOrderedCount)) {
                    resultDishes.add(dish)
                }
            }
        }
        return resultDishes
    }

    /**
     * Card, Sberbank and Tinkoff all map to BANK_CARD. The map is matched on serverName, so names
     * not listed here fall to UNDEFINED.
     */
    private fun String.toAnalyticsPaymentName() : String {
        return when (this) {
            PaymentMethod.SBERBANK_SYROVEL.serverName -> PaymentMethodType2.SBER_SYROVEL.key
            PaymentMethod.CARD.serverName -> PaymentMethodType2.BANK_CARD.key
            PaymentMethod.SBERBANK.serverName -> PaymentMethodType2.BANK_CARD.key
            PaymentMethod.TINKOFF.serverName -> PaymentMethodType2.BANK_CARD.key
            PaymentMethod.SBP.serverName -> PaymentMethodType2.SBP.key
            PaymentMethod.YANDEX_PAY.serverName -> PaymentMethodType2.YANDEX_PAY.key
            PaymentMethod.SAMSUNG_PAY.serverName -> PaymentMethodType2.SAMSUNG_PAY.key
            PaymentMethod.GOOGLE_PAY.serverName -> PaymentMethodType2.GOOGLE_PAY.key
            else -> PaymentMethodType2.UNDEFINED.key
        }
    }
}
