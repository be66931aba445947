/*
 * Editable delivery address whose derived properties build display strings and readiness flags
 * from its text fields. Only ADDRESS_INACTIVE counts as inactive, so any other status value reads
 * as active.
 */
package ru.welnonix.mvp

import org.joda.time.DateTime
import ru.welnonix.domain.model.address.Coordinates

data class UserDeliveryAddressPresentation(
    var city: String = "",
    var street: String = "",
    var house: String = "",
    var flat: String = "",
    var entrance: String = "",
    var floor: String = "",
    var id: Long? = null,
    var timeTable: String = "",
    var status: Int = ADDRESS_ACTIVE,
    var coords: Coordinates? = null,
    var dateCreated: DateTime? = null
) {

    companion object {
        const val ADDRESS_ACTIVE = 0
        const val ADDRESS_INACTIVE = 2
    }

    /**
     * Joins city, street and house with ", " and skips empty parts. For example, "Moscow", "" and
     * "5" give "Moscow, 5". Unlike title, the parts are not trimmed.
     */
    val baseAddress: String
        get() = listOf(city, street, house)
            .filter { it.isNotEmpty() }
            .joinToString()

    val title: String
        get() = listOf(city, street, house, flat, entrance, floor)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString()

    /**
     * Whitespace-only parts count as filled here because they are not trimmed.
     */
    val isReady get() = listOf(city, street, house).all { it.isNotEmpty() }

    val isActive get() = !isInactive

    val isInactive get() = status == ADDRESS_INACTIVE
}
