/*
 * Converts a welcome-offer button's name and deeplink into the domain WelcomeOfferBtn;
 * JsonWelcomeOffer uses it for its first button.
 */
package ru.welnonix.data.network.model.offers

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.offers.WelcomeOfferBtn

data class JsonWelcomeOfferBtn(
    @SerializedName("name") val name: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
) : DomainConvertible {
    override fun transform(): WelcomeOfferBtn {
        // A missing name or deeplink becomes an empty string, so the button is never built with
        // null text.
        return WelcomeOfferBtn(
            name = name.orEmpty(),
            deepLink = deeplink.orEmpty()
        )
    }
}
