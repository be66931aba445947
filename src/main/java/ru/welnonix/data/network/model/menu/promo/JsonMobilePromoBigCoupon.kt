/*
 * Holds the large coupon block, whose data is one coupon rather than a list, and converts it into
 * a domain block.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock
import ru.welnonix.domain.model.menu.promo.MenuPromoCoupon

data class JsonMobilePromoBigCoupon(

        @SerializedName("title") val title: String? = null,
        @SerializedName("parent") val parent: Long = 0L,
        @SerializedName("index") val index: Int = 0,
        @SerializedName("active") val active: Boolean = false,
        @SerializedName("data") val data: JsonMobilePromoCoupon? = null

) : DomainConvertible {

    /**
     * Returns null unless active is true and data is present; parent and index are kept, and title
     * is dropped.
     */
    override fun transform(): MenuPromoBlock<MenuPromoCoupon>? {
        return if (data != null && active)
            MenuPromoBlock(parent, index, data.transform())
        else null
    }
}
