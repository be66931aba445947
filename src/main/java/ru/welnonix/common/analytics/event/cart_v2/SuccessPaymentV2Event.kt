/*
 * Builds the payment-success analytics event from a finished order. The constructor passes the
 * event name to AnalyticsEvent, then the init block fills every parameter through put.
 * filteredDishes is computed first: it merges dishes and combos and drops the units matched by
 * upsales, and both the products map and the dish count read it. The other parameters come from
 * small private getters, each reading the order, the upsales or the promo lists, with amounts
 * converted by centsToAmount. The property sits above init, so Kotlin sets it before the puts run;
 * moving it below init would leave it unset when init reads it.
 */
package ru.welnonix.common.analytics.event.cart_v2

import analytics.appsflyer.centsToAmount
import analytics.screen.AnalyticsOrderType
import analytics.screen.PaymentMethodType2
import extensions.toLongId
import app.payment.params.PaymentBonus
import org.joda.time.DateTime
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.BonusType
import ru.welnonix.util.DateUtil
import java.util.concurrent.TimeUnit
import analytics.screen.keyForDeliveryPacking

/**
 * upsales is used twice: by the overlap filtering of dishes and by the three upsale parameters.
 * ownedBonuses is reported only when positive.
 */
class SuccessPaymentV2Event constructor(
    private val order: IMyOrder,
    private val orderType: DeliveryOrderType,
    private val restOpenTime: String,
    private val upsales: List<UpsaleAnalyticsEntity>,
    private val ownedBonuses: Int,
    private val promotionNames: List<String>? = null,
    private val bannerIds: List<Long>? = null,
    private val couponCodes: List<Long>? = null
) : AnalyticsEvent(SUCCESS_PAYMENT) {
    
    private companion object {
        /**
         * Sent as the start-cooking value when the order has no positive deferral.
         */
        const val IMMEDIATELY_COOKING = "Сейчас"
        
        const val SUCCESS_PAYMENT = "cart_buy_success"
        
        const val DISHES_COUNT_PARAM = "count"
        const val DELIVERY_TYPE_PARAM = "delivery_type"
        const val RESTAURANT_ID_PARAM = "restaurant_id"
        const val FULL_PRICE_PARAM = "full_price"
        const val ORDER_DELIVERY_PRICE_PARAM = "delivery_price"
        const val ORDER_SERVICE_PRICE_PARAM = "service_price"
        const val ORDER_TYPE_PARAM = "order_type"
        const val OPEN_TIME_PARAM = "opening_hours"
        const val START_COOKING_PARAM = "start_cooking"
        const val PAYMENT_TYPE_PARAM = "payment_type"
        const val UPSALES_COUNT_PARAM = "upsales_count"
        const val UPSALES_NAMES_PARAM = "upsales_name"
        const val UPSALES_PRICES_PARAM = "upsales_price"
        const val BONUSES_TYPE_PARAM = "bonuses"
        const val BONUSES_EARN_PARAM = "crown_change"
        const val REVENUE_PARAM = "revenue"
        const val PRODUCTS_PARAM = "products"
        const val ORDER_METHOD_PARAM = "order_method"
        const val PROMOTION_NAME_PARAM = "promotion_name"
        const val BANNER_ID_PARAM = "banner_id"
        const val COUPON_CODE_PARAM = "coupon_code"
        const val PROMOCODE_PARAM = "promocode"
        const val COUPON_ONE_RUB_PARAM = "coupon_1_rub"
        const val COUPONS_COUNT_PARAM = "coupons_count"
        const val SBERSPASIBO_TOGGLE_PARAM = "sberspasibo_toggle"
        const val DISH_NAME_PROPERTY = "name"
        const val DISH_PRICE_PROPERTY = "price"
        const val DISH_ID_PROPERTY = "dishId"
        const val INGREDIENTS_NAMES_PROPERTY = "ingredients_name"
        const val INGREDIENTS_PRICES_PROPERTY = "ingredients_price"
        const val INGREDIENTS_COUNT_PROPERTY = "ingredients_count"
        const val TASTE_PROPERTY = "taste"

        /**
         * Same string as DISH_ID_PROPERTY, but this one keys the top-level id list, while the
         * other is a key inside each product map.
         */
        const val DISH_IDS_ARRAY = "dishId"
        const val COMBO_IDS_ARRAY = "combo_id"
        const val TASTE_DISH_ARRAY = "taste_dish"
    }
    
    /**
     * Computed once at construction and shared by getProductsParam and the count parameter, so
     * both describe the same unit list.
     */
    private val filteredDishes: List<IDish> = getFilteredDishes()
    
    /**
     * Server names not listed here, including any new payment method, fall to the UNDEFINED key.
     * Three card-type methods collapse into one bank-card key.
     */
    private fun toAnalyticsPaymentName(name: String): String = when (name) {
        PaymentMethod.SBERBANK_SYROVEL.serverName -> PaymentMethodType2.SBER_SYROVEL.key

        PaymentMethod.CARD.serverName,
        PaymentMethod.SBERBANK.serverName,
        PaymentMethod.TINKOFF.serverName -> PaymentMethodType2.BANK_CARD.key

        PaymentMethod.SBP.serverName -> PaymentMethodType2.SBP.key

        PaymentMethod.YANDEX_PAY.serverName -> PaymentMethodType2.YANDEX_PAY.key
        PaymentMethod.SAMSUNG_PAY.serverName -> PaymentMethodType2.SAMSUNG_PAY.key
        PaymentMethod.GOOGLE_PAY.serverName -> PaymentMethodType2.GOOGLE_PAY.key

        else -> PaymentMethodType2.UNDEFINED.key
    }
    
    /**
     * Yields null for zero or negative balances instead of reporting 0.
     */
    private fun getBonusesEarnSumParam(): Int? =
        ownedBonuses.takeIf { it > 0 }
    
    /**
     * Returns null rather than an empty map when no Syrovel or King Club entry exists. If a bonus
     * type appears twice, associate keeps the last entry.
     */
    private fun getBonusesPaymentTypeWithSumMap(): Map<String, Double?>? = order.paymentCallback
        .filter { discount -> listOf<BonusType>(BonusType.SYROVEL, BonusType.KINGCLUB).contains(discount.bonusType) }
        .associate { discount ->
            when (discount.bonusType) {
                BonusType.SYROVEL -> Pair(PaymentBonus.SBER_SYROVEL.key, discount.amountSpent.centsToAmount())
                // Unlike the Syrovel amount, this one is not passed through centsToAmount.
                BonusType.KINGCLUB -> Pair(PaymentBonus.CROWNS.key, discount.amountSpent.toDouble())
                else -> Pair(PaymentBonus.NONE.key, discount.amountSpent.centsToAmount())
            }
        }
        .takeIf { map -> map.isNotEmpty() }

    /**
     * Ids are narrowed from Long with toInt, which keeps only the low 32 bits.
     */
    private fun getComboIdsList(): List<Int> = order.combos.map { combo -> combo.id.toLongId().toInt() }

    /**
     * Uses let rather than ?.let, so a missing address still calls getTypeByKey, with a null key.
     */
    private fun getDeliveryTypeParam(): String? = order.deliveryData?.userDeliveryAddress?.type
        .let { typeId -> DeliveryServiceType.getKeyForAnalytics(DeliveryServiceType.getTypeByKey(typeId)) }

    private fun getDishIdsList(): List<Int> = order.dishes.map { dish -> dish.publicId.toLongId().toInt() }

    /**
     * Dishes come before combos here. removeOverlap walks the list backwards, so combos and later
     * entries claim the non-upsale units first.
     */
    private fun getFilteredDishes(): List<IDish> {
        val filteredDishes = mutableListOf<IDish>()
        filteredDishes.addAll(order.dishes)
        filteredDishes.addAll(order.combos)
        return filteredDishes.removeOverlap()
    }

    // Walks the list from the end and keeps, per public id, no more units than its total count
    // minus the number of upsales with that id.
    private fun List<IDish>.removeOverlap(): List<IDish> {
        val overlapRemoved = mutableListOf<IDish>()
        
        // filter and count read the whole merged list, so totalCount sums every entry sharing this
        // id, not just the current one.
        reversed().forEach { dish ->
            val totalCount = filter { it.publicId.value == dish.publicId.value }.sumOf { it.count }
            val removeOverlapCount = overlapRemoved.count { it.publicId.value == dish.publicId.value }
            // Only Long public ids can match an upsale goodId. Any other id type gets freeCount 0
            // and is never reduced.
            val freeCount = upsales.count { upsale ->
                if (dish.publicId.value is Long) {
                    upsale.goodId == dish.publicId.value
                } else {
                    false
                }
            }
            
            // Example: one entry with id 5 and count 3, plus one upsale with goodId 5, gives
            // totalCount 3, freeCount 1 and removeOverlapCount 0. It adds min(3, 2) = 2 copies of
            // the same dish object, one per unit.
            if (totalCount > freeCount && removeOverlapCount < totalCount - freeCount) {
                for (index in 0 until minOf(dish.count, totalCount - freeCount - removeOverlapCount)) {
                    overlapRemoved.add(dish)
                }
            }
        }
        
        return overlapRemoved
    }

    /**
     * Non-catalog dishes and null modifier lists count as 0. Null modifiers are skipped.
     */
    private fun getModifiersCount(dish: IDish): Int =
        (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.sumOf { it.count } ?: 0

    /**
     * Nameless modifiers are dropped, so positions here need not line up with the prices list.
     */
    private fun getModifiersNamesProperty(dish: IDish): List<String> =
        (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.mapNotNull { it.name } ?: emptyList()

    private fun getModifiersPricesProperty(dish: IDish): List<Double> =
        (dish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.mapNotNull { it.price.actualPriceAsLong.centsToAmount() } ?: emptyList()

    /**
     * Compares the raw price in the minor units that centsToAmount converts, so 100 is exactly one
     * major unit.
     */
    private fun getOneRubCombosCountParam(): Int = order.combos.count {it.price.actualPriceAsLong == 100L}

    private fun getOrderTypeParam(): String =
        if (order.deliveryData == null) AnalyticsOrderType.RESTAURANT.key else AnalyticsOrderType.DELIVERY.key

    /**
     * Keys are "0", "1" and so on, in filteredDishes order. A dish kept for several units appears
     * once per unit, under consecutive keys.
     */
    private fun getProductsParam(): Map<String, Map<String, Any?>> = filteredDishes
        .map { dish ->
            mapOf(
                Pair(DISH_NAME_PROPERTY, dish.name),
                Pair(DISH_ID_PROPERTY, dish.publicId.value),
                Pair(TASTE_PROPERTY, (dish as? ICatalogDish)?.tasteName),
                Pair(DISH_PRICE_PROPERTY, dish.price.actualPriceAsLong.centsToAmount()),
                Pair(INGREDIENTS_NAMES_PROPERTY, getModifiersNamesProperty(dish)),
                Pair(INGREDIENTS_PRICES_PROPERTY, getModifiersPricesProperty(dish)),
                Pair(INGREDIENTS_COUNT_PROPERTY, getModifiersCount(dish))
            )
        }
        .withIndex()
        .associateBy (
            keySelector = { it.index.toString() },
            valueTransform = { it.value }
        )

    /**
     * Any nonzero discount, negative included, gives "true". The value is sent as a string, not a
     * Boolean.
     */
    private fun getPromoCodeParam(): String = if (order.cartCostDiscount != 0) true.toString() else false.toString()

    private fun getRevenuePriceParam(): Double? {
        // A nonzero totalCartCost is reported as is, and Syrovel spending is not subtracted from
        // it.
        val revenue = if (order.totalCartCost == 0) {
            // Works on the raw Long price and raw amountSpent values, before any conversion to
            // amounts.
            var sum = order.price.actualPriceAsLong
            for (item in order.paymentCallback) {
                if (item.bonusType == BonusType.SYROVEL) {
                    sum -= item.amountSpent
                }
            }
            // With no cart total, revenue is the full price minus everything spent through Sber
            // Syrovel. Example: price 50000 with 50000 spent gives 0, which is replaced by 100
            // before centsToAmount.
            sum.takeIf { it > 0 } ?: 100L
        } else {
            order.totalCartCost.toLong()
        }
        
        // Both branches convert here, so the result is never null even though the return type
        // allows it.
        return revenue.centsToAmount()
    }

    /**
     * Only the first Syrovel entry is checked; it must have spent more than 0.
     */
    private fun getSberspasiboToggle(): Boolean =
        (order.paymentCallback.firstOrNull { it.bonusType == BonusType.SYROVEL }?.amountSpent ?: 0L) > 0L

    /**
     * deferTimeInterval is in seconds. Example: 1800 adds 1,800,000 ms to createdAt, giving a
     * start time 30 minutes later.
     */
    private fun getStartCookingParam(): String = if (order.deferTimeInterval > 0) {
        DateUtil.getTimeString(DateTime(order.createdAt.millis + TimeUnit.SECONDS.toMillis(order.deferTimeInterval.toLong())))
    } else {
        IMMEDIATELY_COOKING
    }

    /**
     * Reads only order.dishes, not combos. Non-catalog dishes and dishes without a taste are
     * skipped, so this list can be shorter than the dish id list.
     */
    private fun getTastesDishList(): List<String> = order.dishes
        .mapNotNull { it as? ICatalogDish }
        .mapNotNull { it.taste?.name }

    /**
     * Index keys match those of getUpsalesPricesParam, so the same key names and prices the same
     * upsale.
     */
    private fun getUpsalesNamesParam(): Map<String, String?> = upsales
        .withIndex()
        .associateBy (
            keySelector = { it.index.toString() },
            valueTransform = { it.value.name }
        )

    private fun getUpsalesPricesParam(): Map<String, Double?> = upsales
        .withIndex()
        .associateBy (
            keySelector = { it.index.toString() },
            valueTransform = { it.value.price.centsToAmount() }
        )

    /**
     * Same test as getOneRubCombosCountParam, reported as a Boolean: true exactly when that count
     * is above 0.
     */
    private fun hasOrderOneRubCombo(): Boolean = order.combos.firstOrNull {it.price.actualPriceAsLong == 100L} != null

    init {
        put(PRODUCTS_PARAM, getProductsParam())
        put(ORDER_TYPE_PARAM, getOrderTypeParam())
        put(DELIVERY_TYPE_PARAM, getDeliveryTypeParam())
        put(REVENUE_PARAM, getRevenuePriceParam())
        // Delivery price and service fee are taken straight from the order, unlike revenue, which
        // may be recomputed.
        put(ORDER_DELIVERY_PRICE_PARAM, order.deliveryPrice.centsToAmount())
        put(ORDER_SERVICE_PRICE_PARAM, order.serviceFee.centsToAmount())
        // Counts units left after overlap removal, not order lines: the example above gives 2, not
        // 1.
        put(DISHES_COUNT_PARAM, filteredDishes.size)
        put(ORDER_METHOD_PARAM, (Pair(orderType, order.packingType)).keyForDeliveryPacking())
        put(COUPON_ONE_RUB_PARAM, hasOrderOneRubCombo())
        put(UPSALES_NAMES_PARAM, getUpsalesNamesParam())
        put(UPSALES_PRICES_PARAM, getUpsalesPricesParam())
        put(UPSALES_COUNT_PARAM, upsales.size)
        put(COUPONS_COUNT_PARAM, getOneRubCombosCountParam())
        put(RESTAURANT_ID_PARAM, order.restaurantID)
        put(FULL_PRICE_PARAM, order.price.actualPriceAsLong.centsToAmount())
        put(BONUSES_TYPE_PARAM, getBonusesPaymentTypeWithSumMap())
        put(BONUSES_EARN_PARAM, getBonusesEarnSumParam())
        put(OPEN_TIME_PARAM, restOpenTime)
        put(START_COOKING_PARAM, getStartCookingParam())
        // A missing payment method or missing server name is reported as UNDEFINED, the same as an
        // unknown name.
        put(PAYMENT_TYPE_PARAM, order.paymentMethod?.serverName?.let {toAnalyticsPaymentName(it)} ?: PaymentMethodType2.UNDEFINED.key)
        put(PROMOCODE_PARAM, getPromoCodeParam())
        // Sent as the string "true" or "false", like the promocode flag.
        put(SBERSPASIBO_TOGGLE_PARAM, getSberspasiboToggle().toString())

        put(PROMOTION_NAME_PARAM, promotionNames)
        put(BANNER_ID_PARAM, bannerIds)
        put(COUPON_CODE_PARAM, couponCodes)

        // Taken from order.dishes directly, so upsale units are not removed here, unlike in the
        // products map.
        put(DISH_IDS_ARRAY, getDishIdsList())
        put(COMBO_IDS_ARRAY, getComboIdsList())
        put(TASTE_DISH_ARRAY, getTastesDishList())
    }
}
