/*
 * Lists numeric delivery-unavailability codes, turns them back into entries and maps each one to a
 * string resource for analytics.
 */
package ru.welnonix.domain.model.delivery

import androidx.annotation.StringRes
import java.io.Serializable
import ru.welnonix.R

enum class DeliveryUnavailabilityReason(val value: Int) : Serializable {
    DELIVERY_IS_TEMPORARY_BLOCKED(1),
    DELIVERY_IS_NOT_IN_TIME(2),
    DELIVERY_IS_NOT_AVAILABLE(3);

    @StringRes
    fun toAnalyticsReason(): Int = when (this) {
        DELIVERY_IS_TEMPORARY_BLOCKED -> R.string.body_err_not_enough_time
        DELIVERY_IS_NOT_IN_TIME -> R.string.body_err_pause
        DELIVERY_IS_NOT_AVAILABLE -> R.string.dish_delivery_unavailable_for_address
    }

    companion object {
        /**
         * Returns null when value is null or matches no entry, so getByValue(4) is null, unlike
         * getTypeByKey, which falls back to DEFAULT.
         */
        fun getByValue(value: Int?): DeliveryUnavailabilityReason? = entries.find { it.value == value }
    }
}
