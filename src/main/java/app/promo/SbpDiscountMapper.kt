/*
 * Maps SBP discount responses to domain values, and discount amounts to request bodies.
 */
package app.promo

import ru.welnonix.data.network.model.sbp.JsonSbpDiscount
import ru.welnonix.data.network.model.sbp.JsonSbpDiscountRequest
import ru.welnonix.domain.model.payment.sbp.SbpDiscount

object SbpDiscountMapper {

    /**
     * A missing sbpDiscount becomes 0.
     */
    fun toSbpDiscount(response: JsonSbpDiscount): SbpDiscount =
        SbpDiscount(response.sbpDiscount ?: 0)

    fun toJsonRequest(sbpDiscount: Long): JsonSbpDiscountRequest =
        JsonSbpDiscountRequest(sbpDiscount)
}
