/*
 * Gson-mapped welcome-offer dish that turns itself into the domain WelcomeOfferDish through its
 * DomainConvertible transform, putting defaults in place of absent JSON fields.
 */
package ru.welnonix.data.network.model.offers

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import images.ImageNameFormatter
import ru.welnonix.data.network.model.common.JsonImage
import ru.welnonix.domain.model.offers.WelcomeOfferDish

data class JsonWelcomeOfferDish(
    @SerializedName("dish_id")
    val id: Int? = 0,
    @SerializedName("dish_code")
    val code: String? = null,
    @SerializedName("event_id")
    val eventId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("description_alt")
    val descriptionAlt: String? = null,
    @SerializedName("image")
    val image: JsonImage? = null,
) : DomainConvertible {
    override fun transform(): WelcomeOfferDish {
        // A null dish_id becomes 0 and null text fields become empty strings, while code and
        // eventId stay nullable; only the image's name goes to ImageNameFormatter, so a missing
        // image passes null.
        return WelcomeOfferDish(
            id = id ?: 0,
            code = code,
            eventId = eventId,
            title = title.orEmpty(),
            description = description.orEmpty(),
            descriptionAlt = descriptionAlt.orEmpty(),
            imageUrl = ImageNameFormatter.format(image?.name)
        )
    }
}
