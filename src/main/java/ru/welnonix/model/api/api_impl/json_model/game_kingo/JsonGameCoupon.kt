/*
 * Extends the shared coupon-dish JSON model with game-specific fields; each stays null when the
 * response omits its key.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.json_model.JsonCouponDish

class JsonGameCoupon : JsonCouponDish() {

    @SerializedName("link")
    val link: String? = null

    @SerializedName("image_preview")
    val previewImage: String? = null

    @SerializedName("termofuse")
    val termOfUse: String? = null

    @SerializedName("type_title")
    val typeTitle: String? = null

}
