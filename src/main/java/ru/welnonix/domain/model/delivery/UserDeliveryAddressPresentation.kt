/*
 * Holds a user's delivery address as plain strings plus status and metadata, and recomputes its
 * display strings and readiness flags from those fields on every read.
 */
package ru.welnonix.domain.model.delivery

import org.joda.time.DateTime
import ru.welnonix.domain.model.address.Coordinates

data class UserDeliveryAddressPresentation(
    val city: String = "",
    val street: String = "",
    val house: String = "",
    val flat: String = "",
    val entrance: String = "",
    val floor: String = "",
    val id: Long? = null,
    val timeTable: String = "",
    val status: Int = 1,
    val coords: Coordinates? = null,
    val dateCreated: DateTime? = null,
    val suggestionFormatted: String? = null,
    val canDelete: Boolean = true,
    val comment: String = "",
    val entranceCode: String = "",
    val deliveryUnavailabilityReason: DeliveryUnavailabilityReason? = null,
    val deliveryInfoMessage: DeliveryInfoMessage? = null
) {
    /**
     * joinToString uses its default ", " separator, so city "Moscow", empty street and house "5"
     * give "Moscow, 5".
     */
    val baseAddress get() = listOf(city, street, house).filter { it.isNotEmpty() }.joinToString()
    /**
     * Suggestion text replaces the base parts; the entrance suffix is appended only when entrance
     * is not empty.
     */
    val fullAddress get() = (suggestionFormatted ?: baseAddress) + if (entrance.isNotEmpty()) " подъезд $entrance" else ""
    /**
     * Unlike baseAddress, whitespace-only parts are dropped and the rest are trimmed.
     */
    val title get() = listOf(city, street, house, flat, entrance, floor).filter { it.isNotBlank() }.map { it.trim() }.joinToString()
    /**
     * An entirely empty address is not an error; only one with city or street but no house is.
     */
    val isHouseError
        get() = house.isEmpty() && (city.isNotEmpty() || street.isNotEmpty())

    /**
     * Street is not required here.
     */
    val isReady
        get() = city.isNotEmpty() && house.isNotEmpty()

    // Status 2 marks an inactive address
    val isInactive get() = status == 2
    /**
     * Every status other than 2, including the default 1, counts as active.
     */
    val isActive get() = !isInactive
}
