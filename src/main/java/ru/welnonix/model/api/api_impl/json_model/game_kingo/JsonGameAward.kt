/*
 * Holds one game award's texts, images, code and partner id as read by Gson; name, image and
 * cardImage start as empty strings, which stay when the JSON lacks those keys.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.CouponDish

class JsonGameAward {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("image")
    var image: String = ""

    @SerializedName("card_image")
    var cardImage: String = ""

    @SerializedName("code")
    var code: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("type_title")
    var typeTitle: String? = null
        private set

    @SerializedName("partner_id")
    var partnerId = 0

    @SerializedName("termofuse")
    var termsOfUse: String? = null

    var type: CouponDish.CouponType? = null
}
