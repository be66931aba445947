/*
 * Converts a large promo action, whose image arrives as a nested JsonImage object rather than a
 * plain string, into a REGULAR-typed MenuPromoAction.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.menu.promo.MenuPromoAction
import ru.welnonix.domain.model.menu.promo.MenuPromoActionType

class JsonMobilePromoBigAction(

        @SerializedName("id") val id: Long = 0L,
        @SerializedName("name") val name: String? = null,
        @SerializedName("image") val image: JsonImage? = null,
        @SerializedName("url") val deeplinkUrl: String? = null

) : DomainConvertible {

    /**
     * Only the image's name is used; a null image, name or url each become an empty string, and
     * url is passed in the deeplink position.
     */
    override fun transform(): MenuPromoAction {
        return MenuPromoAction(
                MenuPromoActionType.REGULAR,
                image?.name.orEmpty(),
                id,
                deeplinkUrl.orEmpty(),
                name.orEmpty()
        )
    }
}
