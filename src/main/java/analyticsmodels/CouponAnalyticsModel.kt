package analyticsmodels

/**
 * A coupon line of the cart, as sent to analytics: [isAvailable] is 1 or 0, [price] in kopecks.
 */
data class CouponAnalyticsModel(
    val id: Long,
    val name: String?,
    val couponCode: String?,
    val isAvailable: Int,
    val price: Long,
    val count: Int,
    val dishes: List<DishWithModifiersModel>
)
