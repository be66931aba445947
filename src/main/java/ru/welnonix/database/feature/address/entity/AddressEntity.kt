/*
 * Holds one stored address, with its coordinates and delivery details, as immutable fields.
 * Equality, hashing and the string form are written by hand, and each covers all ten fields in
 * declaration order.
 */
package ru.welnonix.database.feature.address.entity

import ru.welnonix.domain.model.address.Coordinates

class AddressEntity(
    val id: Long,
    val coordinates: Coordinates,
    val street: String,
    val city: String,
    val house: String,
    val flat: String,
    val floor: String,
    val entrance: String,
    val entranceCode: String,
    val comment: String
) {

    /**
     * Returns true at once for the same instance and false for null or any non-AddressEntity.
     * Otherwise it compares the fields one by one and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressEntity) return false

        if (id != other.id) return false
        if (coordinates != other.coordinates) return false
        if (street != other.street) return false
        if (city != other.city) return false
        if (house != other.house) return false
        if (flat != other.flat) return false
        if (floor != other.floor) return false
        if (entrance != other.entrance) return false
        if (entranceCode != other.entranceCode) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * Folds the same ten fields that equals uses with the 31-multiplier scheme, so equal entities
     * always hash equally, and overflow simply wraps. For example, if only two fields hashed to 1
     * and 2, the result would be 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + street.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + house.hashCode()
        result = 31 * result + flat.hashCode()
        result = 31 * result + floor.hashCode()
        result = 31 * result + entrance.hashCode()
        result = 31 * result + entranceCode.hashCode()
        result = 31 * result + comment.hashCode()
        return result
    }

    override fun toString(): String =
        "AddressEntity(" +
                "id=$id, " +
                "coordinates=$coordinates, " +
                "street=$street, " +
                "city=$city, " +
                "house=$house, " +
                "flat=$flat, " +
                "floor=$floor, " +
                "entrance=$entrance, " +
                "entranceCode=$entranceCode, " +
                "comment=$comment" +
                ")"
}
