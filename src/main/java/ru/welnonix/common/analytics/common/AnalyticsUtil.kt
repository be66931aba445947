/*
 * Converts cart items and restaurant filter flags into JSON objects for analytics, and maps
 * booleans to short or long yes/no strings. convertCartToJson sorts each cart item by its type
 * into dish or coupon models, which the private factory methods build. It then serializes both
 * lists with Gson and nests them under a "dishes" key. convertFiltersToJson encodes each filter
 * flag as 1 or 0 under a "filters" key. Neither conversion throws: a caught exception is logged,
 * and the result object is returned as built up to that point.
 */
package ru.welnonix.common.analytics.common

import analyticsmodels.CouponAnalyticsModel
import analyticsmodels.DishAnalyticsModel
import analyticsmodels.DishWithModifiersModel
import analyticsmodels.ModifierAnalyticsModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONException
import org.json.JSONObject

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.order.cart.CartItemDTO
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.feature.restaurants.filter.RestaurantFilters

object AnalyticsUtil {
    @JvmStatic
    fun booleanToStringShort(`val`: Boolean): String {
        return if (`val`) "y" else "n"
    }

    /**
     * Nests the coupon's child dishes and their own children two levels deep, and reports
     * availability as 1 or 0.
     */
    private fun createAnalyticsCouponModel(item: CartItemDTO): CouponAnalyticsModel {
        return CouponAnalyticsModel(
            item.rootDish.publicId.toLong(),
            item.rootDish.name,
            item.rootDish.couponCode,
            if (item.rootDish.isAvailable) 1 else 0,
            item.rootDish.price.actualPriceAsLong,
            item.rootDish.count,
            item.rootDish.childDishes.map {dish ->
                DishWithModifiersModel(
                    dish.publicId.toLong(),
                    dish.name,
                    dish.childDishes.map {modifier ->
                        ModifierAnalyticsModel(
                            modifier.publicId.toLong(),
                            modifier.name,
                            modifier.count
                        )
                    }
                )
            }
        )
    }

    /**
     * The default empty modifier list is what SINGLE items get, so their models carry no
     * modifiers.
     */
    private fun createAnalyticsDishModel(
        item: CartItemDTO,
        modifiers: List<ModifierAnalyticsModel> = mutableListOf()
    ): DishAnalyticsModel {
        return DishAnalyticsModel(
            item.rootDish.publicId.toLong(),
            item.rootDish.name,
            if (item.rootDish.isAvailable) 1 else 0,
            item.rootDish.price.actualPriceAsLong,
            item.rootDish.count,
            modifiers
        )
    }

    /**
     * Reads only one level of children: each child dish of the root becomes a modifier, and their
     * own children are dropped.
     */
    private fun createAnalyticsDishModelWithModifiers(item: CartItemDTO): DishAnalyticsModel {
        val modifiers = item.rootDish.childDishes.map {
            ModifierAnalyticsModel(
                it.publicId.toLong(),
                it.name,
                it.count
            )
        }
        return createAnalyticsDishModel(item, modifiers)
    }

    fun booleanToString(`val`: Boolean): String {
        return if (`val`) "yes" else "no"
    }

    fun convertCartToJson(items: List<CartItemDTO>): JSONObject {
        val dishes: MutableList<DishAnalyticsModel> = ArrayList()
        val coupons: MutableList<CouponAnalyticsModel> = ArrayList()
        for (item in items) {
            // Items whose type is not one of the three handled here are skipped and appear in
            // neither list.
            when (item.type) {
                ICartItem.OrderItemType.SINGLE -> dishes.add(createAnalyticsDishModel(item))
                ICartItem.OrderItemType.SINGLE_WITH_MODIFIERS -> dishes.add(
                    createAnalyticsDishModelWithModifiers(item))
                ICartItem.OrderItemType.COUPON -> coupons.add(createAnalyticsCouponModel(item))
                else -> {}
            }
        }
        val result = JSONObject()
        val dishesJson = JSONObject()
        try {
            // The anonymous TypeToken subclass captures the generic list type, so Gson serializes
            // with the declared element type.
            val dishesType = object : TypeToken<List<DishAnalyticsModel?>?>() {}.type
            val gson = Gson()
            // gson.toJson returns a String, so each list is stored as a JSON string rather than a
            // nested array. For example, an empty cart gives
            // {"dishes":{"dishes":"[]","coupons":"[]"}}.
            dishesJson.put("dishes", gson.toJson(dishes, dishesType))

            val couponsType = object : TypeToken<List<CouponAnalyticsModel?>?>() {}.type
            dishesJson.put("coupons", gson.toJson(coupons, couponsType))

            result.put("dishes", dishesJson)
        } catch (e: JSONException) {
            Logger.e(e)
        }
        return result
    }

    fun convertFiltersToJson(filters: RestaurantFilters): JSONObject {
        val result = JSONObject()
        val json = HashMap<String, Int>()
        try {
            // If isNearest is true and every other flag is false, the output holds is_nearest 1
            // and the other seven keys 0.
            json["is_nearest"] = if (filters.isNearest) 1 else 0
            json["is_open_now"] = if (filters.isOpen) 1 else 0
            json["has_delivery"] = if (filters.isDelivery) 1 else 0
            json["has_free_wi-fi"] = if (filters.isWifi) 1 else 0
            json["has_drive"] = if (filters.isKingDrive) 1 else 0
            json["has_children_party"] = if (filters.isChildrenParty) 1 else 0
            json["has_children_room"] = if (filters.isChildrenRoom) 1 else 0
            json["has_breakfast"] = if (filters.isBreakfast) 1 else 0
            // The cast makes the call use the JSONObject constructor that copies a Map.
            result.put("filters", JSONObject(json as Map<*, *>))
        } catch (e: Exception) {
            Logger.e(e)
        }
        return result
    }
}
