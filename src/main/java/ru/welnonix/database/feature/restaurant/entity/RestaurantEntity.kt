/*
 * Stores a restaurant's identity, city, location, phone, features and integer status. Equality,
 * hashing and the string form are written by hand over all seven fields.
 */
package ru.welnonix.database.feature.restaurant.entity

import ru.welnonix.domain.model.address.Coordinates
import restaurantinfo.City
import restaurantinfo.Features

class RestaurantEntity(
    val id: Long,
    val name: String,
    val city: City,
    val coordinates: Coordinates,
    val phone: String,
    val features: Features,
    val status: Int
) {

    /**
     * Two entities are equal only when all seven fields match; null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestaurantEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (city != other.city) return false
        if (coordinates != other.coordinates) return false
        if (phone != other.phone) return false
        if (features != other.features) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Mixes the fields in declaration order with the 31 multiplier, using the same fields as
     * equals so that equal entities share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + features.hashCode()
        // Because status is an Int, it is added directly: a running result of 10 with status 2
        // gives 31*10+2 = 312.
        result = 31 * result + status
        return result
    }

    override fun toString(): String =
        "RestaurantEntity(" +
                "id=$id, " +
                "name=$name, " +
                "city=$city, " +
                "coordinates=$coordinates, " +
                "phone=$phone, " +
                "features=$features, " +
                "status=$status" +
                ")"
}
