/*
 * Coupon model from the game API that extends ObjCouponDish with preview image, link, terms and
 * type title; the private setters leave only Gson's reflection to fill them.
 */
package ru.welnonix.data.network.model.game_kingo

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.coupon.ObjCouponDish

class JsonGameCoupon : ObjCouponDish() {

    @SerializedName("image_preview")
    var previewImage: String? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

    @SerializedName("termofuse")
    var termOfUse: String? = null
        private set

    @SerializedName("type_title")
    var typeTitle: String? = null
        private set

}
