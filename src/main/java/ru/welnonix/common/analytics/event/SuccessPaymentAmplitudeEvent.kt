/*
 * Builds the analytics event sent after a successful order payment. The constructor passes a fixed
 * event name to AnalyticsEvent2, and the init block fills in each parameter with put calls. The
 * order's dishes and combos are first merged and cleared of upsale units into filteredDishes,
 * which feeds both the products list and the count. Bonus, payment-type and revenue values are
 * read from the order's payment callbacks. Upsales, opening hours and earned bonuses are supplied
 * by the caller, and every value is computed once, during construction.
 */
package ru.welnonix.common.analytics.event

import com.google.gson.Gson
import org.joda.time.DateTime
import ru.welnonix.common.analytics.toPrice
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.profile.BonusType
import ru.welnonix.util.DateUtil
import s3.AnalyticsEvent2
import s3.BonusPaymentType
import s3.PaymentMethodType
import y3.OrderMethodMapper
import y3.OrderTypeKey
import java.util.concurrent.TimeUnit

/**
 * ownedBonuses is reported as earned bonuses only when positive, and upsales are both reported on
 * their own and subtracted from the product list.
 */
class SuccessPaymentAmplitudeEvent(
    private val order: IMyOrder,
    private val orderType: DeliveryOrderType,
    private val restOpenTime: String,
    private val upsales: List<UpsaleAnalyticsEntity>,
    private val ownedBonuses: Int,
) : AnalyticsEvent2(SUCCESS_PAYMENT) {

    /**
     * Parameter keys for the event, then per-product property keys that are used inside each JSON
     * entry of the products list.
     */
    private companion object {
        const val SUCCESS_PAYMENT = "cart_buy_success"
        const val ORDER_TYPE_PARAM = "order_type"
        const val DELIVERY_TYPE_PARAM = "delivery_type"
        const val ORDER_DELIVERY_PRICE_PARAM = "delivery_price"
        const val ORDER_SERVICE_PRICE_PARAM = "service_price"
        const val ORDER_METHOD_PARAM = "order_method"
        const val PAYMENT_TYPE_PARAM = "payment_type"
        const val DISHES_COUNT_PARAM = "count"
        const val COUPON_ONE_RUB_PARAM = "coupon_1_rub"
        const val OPEN_TIME_PARAM = "opening_hours"
        const val UPSALES_NAMES_PARAM = "upsales_name"
        /**
         * The backslash escapes the dollar sign, so the key literally begins with $ and is not
         * read as a string template.
         */
        const val UPSALES_PRICES_PARAM = "\$upsales_price"
        const val UPSALES_COUNT_PARAM = "upsales_count"
        const val COUPONS_COUNT_PARAM = "coupons_count"
        const val REVENUE_PARAM = "\$revenue"
        const val FULL_PRICE_PARAM = "full_price"
        const val RESTAURANT_ID_PARAM = "restaurant_id"
        const val BONUSES_TYPE_PARAM = "bonuses"
        const val BONUSES_SPENT_PARAM = "bonuses_sum"
        const val BONUSES_EARN_PARAM = "crown_change"
        const val START_COOKING_PARAM = "start_cooking"
        const val PROMOCODE_PARAM = "promocode"
        const val PRODUCTS_PARAM = "products"

        const val DISH_NAME_PROPERTY = "name"
        const val DISH_ID_PROPERTY = "dishId"
        const val TASTE_PROPERTY = "taste"
        const val DISH_PRICE_PROPERTY = "\$price"
        const val INGREDIENTS_NAMES_PROPERTY = "ingredients_name"
        const val INGREDIENTS_PRICES_PROPERTY = "\$ingredients_price"
        const val INGREDIENTS_COUNT_PROPERTY = "ingredients_count"

        /**
         * Value of the start-cooking parameter when the order has no positive defer interval.
         */
        const val IMMEDIATELY_COOKING = "Сейчас"
    }

    /**
     * Must stay above the init block: initializers and init blocks run in declaration order, so
     * moving it below would leave it null when the products and count are put.
     */
    private val filteredDishes = getFilteredDishes()

    init {
        // One JSON string per unit rather than per entry, so a dish with three units left after
        // removeOverlap appears three times.
        put(PRODUCTS_PARAM, getProductsParam())

        put(ORDER_TYPE_PARAM, getOrderTypeParam())

        put(DELIVERY_TYPE_PARAM, getDeliveryTypeParam())

        put(REVENUE_PARAM, getRevenuePriceParam())

        put(ORDER_DELIVERY_PRICE_PARAM, order.deliveryPrice.toPrice())

        put(ORDER_SERVICE_PRICE_PARAM, order.serviceFee.toPrice())

        // Counts units left after upsales are removed, not the order's raw entries.
        put(DISHES_COUNT_PARAM, filteredDishes.size)

        put(ORDER_METHOD_PARAM, OrderMethodMapper.map(Pair(orderType, order.packingType)))

        put(COUPON_ONE_RUB_PARAM, hasOrderOneRubCombo())

        put(UPSALES_NAMES_PARAM, getUpsalesNamesParam())

        put(UPSALES_PRICES_PARAM, getUpsalesPricesParam())

        put(UPSALES_COUNT_PARAM, upsales.size)

        put(COUPONS_COUNT_PARAM, getOneRubCombosCountParam())

        put(RESTAURANT_ID_PARAM, order.restaurantID)

        put(FULL_PRICE_PARAM, order.price.actualPriceAsLong.toPrice())

        put(RESTAURANT_ID_PARAM, order.restaurantID)

        put(BONUSES_TYPE_PARAM, getBonusesPaymentTypeParam())

        put(BONUSES_SPENT_PARAM, getBonusesSpentSumParam())

        put(BONUSES_EARN_PARAM, getBonusesEarnSumParam())

        put(OPEN_TIME_PARAM, restOpenTime)

        put(START_COOKING_PARAM, getStartCookingParam())

        put(PAYMENT_TYPE_PARAM, getPaymentTypeParam())

        put(PROMOCODE_PARAM, getPromoCodeParam())
    }

    private fun getBonusesEarnSumParam(): Int? {
        // Zero or negative bonus counts are reported as null, so the key carries no value.
        return if (ownedBonuses <= 0) null else ownedBonuses
    }

    private fun getBonusesPaymentTypeParam(): String? {
        // Only the first callback with a positive amount is considered, even when several
        // callbacks spent bonuses.
        val bonuses = order.paymentCallback.firstOrNull { it.amountSpent > 0 }
        return when (bonuses?.bonusType) {
            BonusType.SYROVEL -> BonusPaymentType.SBER_SYROVEL.key
            BonusType.KINGCLUB -> BonusPaymentType.CROWNS.key
            BonusType.MULTIBONUS -> BonusPaymentType.VTB_BONUSES.key
            BonusType.MULTIBONUS_V2 -> BonusPaymentType.VTB_BONUSES.key
            else -> null
        }
    }

    private fun getBonusesSpentSumParam(): Double? {
        val bonuses = order.paymentCallback.firstOrNull { it.amountSpent > 0 }
        val type = bonuses?.bonusType

        // Unlike the earned-bonus value, a missing or unmatched bonus type gives 0.0 here, not
        // null.
        return if (bonuses != null && (type == BonusType.SYROVEL || type == BonusType.KINGCLUB ||
                type == BonusType.MULTIBONUS || type == BonusType.MULTIBONUS_V2)
        )
            (bonuses.amountSpent * 100).toPrice()
        else 0.0
    }

    private fun getDeliveryTypeParam(): String {
        val actualDeliveryType = DeliveryServiceType.getTypeByKey(order.deliveryData?.userDeliveryAddress?.type)
        return DeliveryServiceType.getKeyForAnalytics(actualDeliveryType)
    }

    private fun getFilteredDishes(): List<IDish> {
        val allDishes = mutableListOf<IDish>()
        allDishes.addAll(order.dishes)
        allDishes.addAll(order.combos)
        return removeOverlap(allDishes)
    }

    private fun getModifiersCount(dish: IDish): Int {
        return dish.selectedModifiers?.sumOf { modifier -> modifier.count } ?: 0
    }

    private fun getModifiersNamesProperty(dish: IDish): List<String> {
        return dish.selectedModifiers?.map { modifier -> modifier.name }.orEmpty()
    }

    private fun getModifiersPricesProperty(dish: IDish): List<Double> {
        return dish.selectedModifiers?.map { modifier -> modifier.price.actualPriceAsLong.toPrice() }.orEmpty()
    }

    private fun getOneRubCombosCountParam(): Int {
        // Counts combos whose actualPriceAsLong equals exactly 100; hasOrderOneRubCombo applies
        // the same test as a yes/no value.
        return order.combos.count { combo -> combo.price.actualPriceAsLong == 100L }
    }

    private fun getOrderTypeParam(): String {
        // An order with no delivery data is reported as a restaurant order.
        return if (order.deliveryData == null) {
            OrderTypeKey.RESTAURANT
        } else {
            OrderTypeKey.DELIVERY
        }.key
    }

    private fun getPaymentTypeParam(): String? {
        // Takes the callback with the largest priceForCancelPayment and maps its type string. A
        // null type string gives null. maxBy throws NoSuchElementException if paymentCallback is
        // empty.
        return order.paymentCallback.maxBy { it.priceForCancelPayment }.typeAsStringForCancelPayment?.toPaymentType()
    }

    private fun getProductsParam(): List<String> {
        return filteredDishes.map { dish ->
            Gson().toJson(
                mapOf(
                    DISH_NAME_PROPERTY to dish.name,
                    DISH_ID_PROPERTY to dish.publicId.value,
                    TASTE_PROPERTY to dish.tasteName,
                    DISH_PRICE_PROPERTY to dish.price.actualPriceAsLong.toPrice(),
                    INGREDIENTS_NAMES_PROPERTY to getModifiersNamesProperty(dish),
                    INGREDIENTS_PRICES_PROPERTY to getModifiersPricesProperty(dish),
                    INGREDIENTS_COUNT_PROPERTY to getModifiersCount(dish)
                )
            ) }
    }

    private fun getPromoCodeParam(): String {
        // Sends "true" or "false" as text, depending on whether any cart discount was applied.
        return (order.cartCostDiscount != 0L).toString()
    }

    private fun getRevenuePriceParam(): Double {
        // A non-zero totalCartCost is used as it is. Otherwise, bonus amounts from the four bonus
        // types are subtracted from the actual price.
        val revenueCost = if (order.totalCartCost != 0L) {
            order.totalCartCost
        } else {
            // Example: a price of 500 with one KINGCLUB callback spending 200 gives 300. If that
            // callback spent 600, the result would be -100, which the let below replaces with 100.
            order.paymentCallback.fold(order.price.actualPriceAsLong) { total, bonus ->
                when (bonus.bonusType) {
                    BonusType.SYROVEL,
                    BonusType.KINGCLUB,
                    BonusType.MULTIBONUS,
                    BonusType.MULTIBONUS_V2 -> {
                        // amountSpent is subtracted here unscaled, while getBonusesSpentSumParam
                        // multiplies it by 100 before toPrice.
                        total - bonus.amountSpent
                    }
                    else -> total
                }
            }.let { subtotal ->
                if (subtotal > 0) subtotal else 100L
            }
        }

        return revenueCost.toPrice()
    }

    private fun getStartCookingParam(): String {
        val deferTimeInterval = order.deferTimeInterval.toInt()
        // The interval is treated as seconds. For example, 900 adds 900000 ms to createdAt before
        // the time is formatted by DateUtil.
        return if (deferTimeInterval > 0) {
            DateUtil.getTimeString(DateTime(order.createdAt.millis + TimeUnit.SECONDS.toMillis(deferTimeInterval.toLong())))
        } else {
            IMMEDIATELY_COOKING
        }
    }

    private fun getUpsalesNamesParam(): List<String> {
        return upsales.map { it.name }
    }

    private fun getUpsalesPricesParam(): List<Double> {
        return upsales.map { (it.price).toPrice() }
    }

    private fun hasOrderOneRubCombo(): Boolean {
        return order.combos.any { it.price.actualPriceAsLong == 100L }
    }

    // Merges entries with the same public id and leaves out the units that were added as upsales.
    private fun removeOverlap(dishes: List<IDish>): List<IDish> {
        // Entries are walked from the last one backwards, and each adds at most the units still
        // needed. One list item is added per unit. For example, two entries of one id with count 1
        // each, plus one upsale of that id, need 2 − 1 = 1 unit, so only the later entry is kept.
        val output = mutableListOf<IDish>()
        dishes.reversed().forEach { dish ->
            val dishesFiltered = dishes.filter { it.publicId.value == dish.publicId.value }
            val dishesWeNeedCount = dishesFiltered.sumOf { it.count }
            // Because one list item is added per unit, this count is the number of units of this
            // id already taken from later entries.
            val dishesAddedCount = if (output.isEmpty()) 0 else output.count { it.publicId.value == dish.publicId.value }
            val upsaleCount = upsales.count { it.dishId == dish.publicId.value }
            // When upsales cover all needed units of an id, nothing of that id is added.
            // Otherwise, an entry adds no more than its own count.
            if (dishesWeNeedCount > upsaleCount && dishesAddedCount < dishesWeNeedCount - upsaleCount) {
                repeat(minOf(dish.count, dishesWeNeedCount - upsaleCount - dishesAddedCount)) { output.add(dish) }
            }
        }
        return output
    }

    /**
     * The string is compared against each bonus type's typeString, then two fixed method strings.
     * Anything unmatched is reported as card payment.
     */
    private fun String.toPaymentType(): String {
        return when (this) {
            BonusType.SYROVEL.typeString -> BonusPaymentType.SBER_SYROVEL.key
            BonusType.KINGCLUB.typeString -> BonusPaymentType.CROWNS.key
            BonusType.MULTIBONUS.typeString -> BonusPaymentType.VTB_BONUSES.key
            BonusType.MULTIBONUS_V2.typeString -> BonusPaymentType.VTB_BONUSES.key
            "taldavel" -> PaymentMethodType.SBER_PAY.key
            "sbp" -> PaymentMethodType.SBP.key
            else -> PaymentMethodType.CARD.key
        }
    }
}
