/*
 * Holds the offers list from the response and reduces it to one domain WelcomeOffer.
 */
package ru.welnonix.data.network.model.offers

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.offers.WelcomeOffer

class JsonWelcomeOffersResponse(
    @SerializedName("offers")
    val welcomeOffers: List<JsonWelcomeOffer>? = null,
) : DomainConvertible {
    override fun transform(): WelcomeOffer {
        // Only the first offer is used; a null or empty list yields WelcomeOffer.EMPTY.
        return welcomeOffers?.firstOrNull()?.transform() ?: WelcomeOffer.EMPTY
    }
}
