/*
 * Wraps a list of promo actions as one domain block, keeping the server's parent and index.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.promo.MenuPromoAction
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock

class JsonMobilePromoActions(

        @SerializedName("title") val title: String? = null,
        @SerializedName("parent") val parent: Long = 0L,
        @SerializedName("index") val index: Int = 0,
        @SerializedName("active") val active: Boolean = false,
        @SerializedName("data") val data: List<JsonMobilePromoAction>? = null

) : DomainConvertible {

    /**
     * Gives a block only when the server marks it active and sends data, otherwise null; active
     * with an empty list still yields an empty block, and title is not carried over.
     */
    override fun transform(): MenuPromoBlock<List<MenuPromoAction>>? {
        return if (data != null && active)
            MenuPromoBlock(parent, index, data.map { it.transform() })
        else null
    }

}
