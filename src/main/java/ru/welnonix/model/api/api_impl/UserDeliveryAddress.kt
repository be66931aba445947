/*
 * Serializable delivery address that derives an active flag from status, builds display strings
 * from its parts and compares two addresses by id or by city, street, house and flat. Several
 * fields are var and can be changed after it is built.
 */
package ru.welnonix.model.api.api_impl

import java.io.Serializable
import org.joda.time.DateTime
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.delivery.DeliveryInfoMessage
import ru.welnonix.domain.model.delivery.DeliveryUnavailabilityReason

data class UserDeliveryAddress @JvmOverloads constructor(
        val city: String,
        val street: String,
        val house: String,
        val flat: String,
        val entrance: String,
        val floor: String,
        var coords: Coordinates?,
        var id: Long? = null,
        var timeTable: String,
        val dateCreated: DateTime,
        var status: Int,
        var restaurantId: Long? = null,
        var type: Int = 0,
        val comment: String = "",
        val entranceCode: String = "",
        val deliveryUnavailabilityReason: DeliveryUnavailabilityReason? = null,
        val deliveryInfoMessage: DeliveryInfoMessage? = null
) : Serializable {

    companion object {

        const val ADDRESS_ACTIVE = 1
        const val ADDRESS_INACTIVE = 2

    }

    /**
     * Any status other than ADDRESS_INACTIVE counts as active, including values other than
     * ADDRESS_ACTIVE.
     */
    val isActive: Boolean
        get() = !isInactive

    val isInactive: Boolean
        get() = status == ADDRESS_INACTIVE

    /**
     * Parts are trimmed, blank ones are dropped and the rest are joined with ", ", so city "A",
     * street " B ", house "" and flat "3" give "A, B, 3".
     */
    val title: String get() = listOf(city, street, house, flat).map { it.trim() }.filter { it.isNotEmpty() }.joinToString()

    /**
     * Unlike title, this uses the untrimmed values, and it adds the flat label only when flat is
     * non-empty.
     */
    override fun toString() = "г. $city $street д. $house ${if (flat.isNotEmpty()) "кв $flat" else ""}"

    val deliveryServiceType: DeliveryServiceType
        get() = DeliveryServiceType.getTypeByKey(type)

    /**
     * True for the same address: the same id when both have one, otherwise the same city, street,
     * house and flat.
     */
    fun compareAddresses(other: UserDeliveryAddress?): Boolean {
        if (other == null) return false
        if (id != null && other.id != null) return id == other.id
        return city == other.city && street == other.street && house == other.house && flat == other.flat
    }

    /**
     * Built like title, but without the flat.
     */
    val addressWithoutFlat: String
        get() = listOf(city, street, house).map { it.trim() }.filter { it.isNotEmpty() }.joinToString()
}
