/*
 * Promo block model that Gson fills from a JSON "list" array of coupons.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.menu.JsonMainPromoBlock

class JsonKingClubCoupons : JsonMainPromoBlock(){
    @SerializedName("list")
    var data: List<JsonKingClubCoupon>? = null
}
