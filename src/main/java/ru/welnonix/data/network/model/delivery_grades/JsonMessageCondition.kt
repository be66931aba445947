/*
 * Gson-mapped message text that becomes a DeliveryInfoMessage; the JSON subtitle feeds the domain
 * description.
 */
package ru.welnonix.data.network.model.delivery_grades

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage

data class JsonMessageCondition(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    ) : DomainConvertible {

    /**
     * orEmpty turns a missing title or subtitle into an empty string.
     */
    override fun transform() = DeliveryInfoMessage(
        title = title.orEmpty(),
        description = subtitle.orEmpty(),
    )
}
