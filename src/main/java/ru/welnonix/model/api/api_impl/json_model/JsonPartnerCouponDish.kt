package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

/**
 * Model of the partner coupon received as dish
 */
class JsonPartnerCouponDish : JsonCouponDish() {

    /**
     * Type of the coupon
     */
    @SerializedName("type") private var type = 0
    @SerializedName("type_title") private var typeTitle: String? = null
    @SerializedName("preview_image") private var previewImage: String? = null
    /**
     * The setter is private, so other classes can read link but only this class or Gson fills it.
     */
    @SerializedName("link") var link: String? = null
        private set

}
