/*
 * Converts one promo action entry from the response into a domain MenuPromoAction of REGULAR type.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.menu.promo.MenuPromoAction
import ru.welnonix.domain.model.menu.promo.MenuPromoActionType

data class JsonMobilePromoAction(

        @SerializedName("id") val id: Long = 0L,
        @SerializedName("name") val name: String? = null,
        @SerializedName("descr") val description: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("action") val action: String? = null

) : DomainConvertible {

    /**
     * A missing image or name becomes an empty string; the fourth argument, which the big-action
     * variant fills with its url, is always empty here.
     */
    override fun transform() =
        MenuPromoAction(MenuPromoActionType.REGULAR, image.orEmpty(), id, "", name.orEmpty())

}
