package ru.welnonix.data.network.model.recommendation.recommendation_system

import com.google.gson.annotations.SerializedName

/**
 * Request body of the recommendation system: who asks, for which order and restaurant, what is in
 * the cart, and on which screen the recommendations are shown.
 */
data class JsonRecommendationsRequest(

    /** How many recommendations to return; absent means the system's own default. */
    @SerializedName(value = "limit")
    val limit: Int? = null,

    /** Device id of the user. */
    @SerializedName(value = "user")
    val user: String?,

    /** "delivery", "drive" or "in-restaurant". */
    @SerializedName(value = "order_type")
    val orderType: String,

    /** Time of the request. */
    @SerializedName(value = "order_time")
    val orderTime: String,

    /** Cart total with fees. */
    @SerializedName(value = "purchase_price")
    val purchasePrice: Long,

    /** Restaurant the order goes to. */
    @SerializedName(value = "restaurant")
    val restaurant: Long?,

    /** Dish whose card is shown, when there is one. */
    @SerializedName(value = "current_dish")
    val currentDish: Long? = null,

    /** What the product keys hold, e.g. "code". */
    @SerializedName(value = "key_type")
    val keyType: String,

    /** Cart positions. */
    @SerializedName(value = "products")
    val products: List<JsonRecommendationsOrderItem>,

    /** Recommendation session id. */
    @SerializedName(value = "session")
    val session: String,

    /** Screen: "product_card", "bag" or "dish". */
    @SerializedName(value = "action")
    val action: String,
)
