/*
 * Gson model of a game prize with its images, texts and partner id, plus a coupon type set from
 * outside.
 */
package ru.welnonix.data.network.model.game_kingo

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.CouponDish

class JsonGameAward {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("code")
    var code: String? = null

    @SerializedName("image")
    var image: String = ""

    @SerializedName("card_image")
    var cardImage: String = ""

    @SerializedName("description")
    var description: String? = null

    @SerializedName("termofuse")
    var termsOfUse: String? = null

    @SerializedName("type_title")
    var typeTitle: String? = null
        private set

    @SerializedName("partner_id")
    var partnerId: Int = 0

    /**
     * It has no annotation, so Gson matches the JSON key type; Building.award overwrites it on
     * each read.
     */
    var type: CouponDish.CouponType? = null
}
