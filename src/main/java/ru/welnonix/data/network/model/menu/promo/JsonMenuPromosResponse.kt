/*
 * Maps the Gson-parsed promo menu response onto the domain MenuPromosInfo. Each of the five blocks
 * may be missing from the JSON, and transform converts each one that is present through its own
 * transform, passing null through for the rest.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo

data class JsonMenuPromosResponse(
        @SerializedName("actions") val actions: JsonMobilePromoActions? = null,
        @SerializedName("big_action") val bigAction: JsonMobilePromoBigActions? = null,
        @SerializedName("big_coupon") val bigCoupon: JsonMobilePromoBigCoupon? = null,
        @SerializedName("coupons") val coupons: JsonMobilePromoCoupons? = null,
        @SerializedName("stories") val stories: JsonMobilePromoStories? = null
) : DomainConvertible {

    override fun transform(): MenuPromosInfo {
        return MenuPromosInfo(
                actions = actions?.transform(),
                bigAction = bigAction?.transform(),
                bigCoupon = bigCoupon?.transform(),
                coupons = coupons?.transform(),
                stories = stories?.transform()
        )
    }
}
