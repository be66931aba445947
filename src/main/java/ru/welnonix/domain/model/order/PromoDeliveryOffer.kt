/*
 * Describes a promo delivery offer; every field has a default.
 */
package ru.welnonix.domain.model.order

import org.joda.time.DateTime
import ru.welnonix.util.DateFormatter

data class PromoDeliveryOffer(
    val id: Int = 0,
    val code: String = "",
    val imageUrl: String = "",
    val name: String = "",
    val price: Int = 0,
    val expiredAt: DateTime? = null
) {
    /**
     * Day and month name via DateFormatter; null when expiredAt is null.
     */
    val expiredAtUi: String?
        get() = expiredAt?.let { DateFormatter.format(it, "d MMMM") }
}
