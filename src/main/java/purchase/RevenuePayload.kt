package purchase

import com.google.gson.annotations.SerializedName

/**
 * Who paid: sent inside [RevenuePayload]. A user id that is not a number is null.
 */
data class RevenueUserInfo(
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("visitor_id") val visitorId: String,
)

/**
 * The JSON payload of an AppMetrica revenue: the order, how it was paid and who paid.
 */
data class RevenuePayload(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("is_delivery") val isDelivery: Boolean,
    @SerializedName("user_info") val userInfo: RevenueUserInfo,
)
