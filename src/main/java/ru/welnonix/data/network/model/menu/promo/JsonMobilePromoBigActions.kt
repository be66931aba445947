/*
 * Wraps the list of large promo actions as a domain block when the server marks it active.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.promo.MenuPromoAction
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock

class JsonMobilePromoBigActions(

        @SerializedName("active") val active: Boolean = false,
        @SerializedName("data") val data: List<JsonMobilePromoBigAction>? = null

) : DomainConvertible {

    override fun transform(): MenuPromoBlock<List<MenuPromoAction>>? {
        return if (data != null && active)
            // This JSON carries no parent or index, so only data is passed and the other fields
            // take MenuPromoBlock's defaults.
            MenuPromoBlock(data = data.map { it.transform() })
        else null
    }

}
