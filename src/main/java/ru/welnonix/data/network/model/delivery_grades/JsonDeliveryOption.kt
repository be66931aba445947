/*
 * Gson-mapped delivery option that converts into a domain DeliveryGrade, turning any missing
 * number into zero.
 */
package ru.welnonix.data.network.model.delivery_grades

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.delivery.grades.DeliveryGrade

class JsonDeliveryOption(
    @SerializedName("minimal_order_price")
    var minimalOrderPrice: Int? = null,

    @SerializedName("value")
    var value: Int? = null,

    ) : DomainConvertible {

    /**
     * An absent price threshold or value becomes 0, so the grade never holds null.
     */
    override fun transform() = DeliveryGrade(
        minimalOrderPrice = minimalOrderPrice ?: 0,
        value = value ?: 0,
    )
}
