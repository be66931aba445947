/*
 * Models a hot coupon whose properties Gson maps from JSON keys.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * expiresAt defaults to the current time at construction, not to a fixed instant.
 */
class ObjHotCoupon(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("id")
    var id: Long = 0L,

    @SerializedName("expires_at")
    var expiresAt: DateTime = DateTime.now(),

    @SerializedName("dish")
    var dish: ObjCouponDish? = null)
