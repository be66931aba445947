/*
 * Gson-mapped group within a coupon constructor: a named set of dishes to choose from, with min
 * and max choice limits, an optional default dish id, a price-change flag and two image sizes.
 * Numbers and flags default to zero or false when the key is absent, while the dish list stays
 * null.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonCouponConstructorGroup {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("choose_name")
    var chooseName: String? = null

    @SerializedName("min_limit")
    var minLimit: Int = 0

    @SerializedName("max_limit")
    var maxLimit: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("change_price")
    var isChangePrice: Boolean = false

    @SerializedName("image_128")
    var image128Url: String? = null

    @SerializedName("image_256")
    var image256Url: String? = null

    @SerializedName("default_dish_id")
    var defaultDishId: Long? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("dishes")
    var dishes: List<JsonCouponConstructorDish>? = null
}
