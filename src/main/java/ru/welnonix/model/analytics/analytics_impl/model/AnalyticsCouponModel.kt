/*
 * Describes a coupon line with its dishes in c_dishes; name, code and price have defaults and may
 * be null.
 */
package ru.welnonix.model.analytics.analytics_impl.model

data class AnalyticsCouponModel(
    val coupon_id: Long,
    var coupon_name: String? = "",
    var coupon_code: String? = "",
    val is_available: Int,
    var price: Long? = 0,
    val quantity: Int,
    val c_dishes: List<AnalyticsCouponDishesModel>
)
