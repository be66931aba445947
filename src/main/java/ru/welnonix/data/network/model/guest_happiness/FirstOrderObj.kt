package ru.welnonix.data.network.model.guest_happiness

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.guest_happiness.FirstOrder

/**
 * The user's first order; a missing id becomes 0, which reads as no first order.
 */
data class FirstOrderObj(
    @SerializedName("orderId") val orderId: Int?
) : DomainConvertible {

    override fun transform(): FirstOrder = FirstOrder(orderId ?: 0)
}
