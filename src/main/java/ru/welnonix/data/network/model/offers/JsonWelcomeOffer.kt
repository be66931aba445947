/*
 * Converts a welcome-offer JSON object into the domain WelcomeOffer, keeping only the first dish
 * and the first button and defaulting missing flags to false.
 */
package ru.welnonix.data.network.model.offers

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferBtn
import ru.welnonix.domain.model.offers.WelcomeOfferDish
import ru.welnonix.domain.model.offers.WelcomeOfferType

data class JsonWelcomeOffer(
    @SerializedName("offer_type") val type: String? = null,
    @SerializedName("available") val isAvailable: Boolean? = null,
    @SerializedName("dishes") val dishes: List<JsonWelcomeOfferDish>? = null,
    @SerializedName("buttons") val buttons: List<JsonWelcomeOfferBtn>? = null,
    @SerializedName("ready_for_use") val isReadyForUse: Boolean? = null,
) : DomainConvertible {
    override fun transform(): WelcomeOffer {
        // isFromCdp only records whether ready_for_use was present. A value of false gives
        // isFromCdp true and isReadyForUse false, while an absent key gives false for both. An
        // empty or missing list gives a null dish or button.
        return WelcomeOffer(
            type = WelcomeOfferType.getByType(type),
            isFromCdp = isReadyForUse != null,
            isAvailable = isAvailable ?: false,
            dish = dishes?.getOrNull(0)?.transform(),
            button = buttons?.getOrNull(0)?.transform(),
            isReadyForUse = isReadyForUse ?: false
        )
    }

}
