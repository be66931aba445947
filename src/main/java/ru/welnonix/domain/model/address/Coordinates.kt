/*
 * Holds a serializable latitude and longitude pair that can be built from restaurant,
 * delivery-address, courier-coordinate, map or other coordinate objects. Missing restaurant or
 * address values fall back to 0.0, so the point (0.0, 0.0) stands for unset.
 */
package ru.welnonix.domain.model.address

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

import ru.welnonix.data.network.model.courier.JsonCoordinates
import ru.welnonix.data.network.model.order.UserDeliveryAddressObject
import ru.welnonix.data.network.model.restaurants.JsonRestaurant

import app.extensions.approxEquals

data class Coordinates(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : Serializable {

    constructor(jsonRestaurant: JsonRestaurant) : this(jsonRestaurant.latitude ?: 0.0, jsonRestaurant.longitude ?: 0.0)

    constructor(jsonDeliveryAddress: UserDeliveryAddressObject) : this(jsonDeliveryAddress.latitude ?: 0.0, jsonDeliveryAddress.longitude ?: 0.0)

    constructor(coordsToCopy: Coordinates) : this(coordsToCopy.latitude, coordsToCopy.longitude)

    constructor(coordinatesObj: JsonCoordinates) : this(coordinatesObj.latitude, coordinatesObj.longitude)

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)

    /**
     * No delivery address is chosen, so delivery goes to where the user is now.
     */
    val isCurrentLocation: Boolean
        get() = isDefault()

    /**
     * Both axes must be about zero for the point to count as unset.
     */
    fun isDefault(): Boolean {
        return latitude.approxEquals(0.0) && longitude.approxEquals(0.0)
    }

    /**
     * This check is stricter than isDefault, since one axis near zero is enough, so (0.0, 37.6) is
     * not valid yet not default either.
     */
    fun isNotValid(): Boolean {
        return latitude.approxEquals(0.0) || longitude.approxEquals(0.0)
    }

    override fun toString(): String {
        // Prints as "lat,lng" with no space, for example "55.75,37.61".
        return "${latitude},${longitude}"
    }
}
