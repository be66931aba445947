package app.feature.interactor

import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Geofences around restaurants that orders are picked up from, registered and removed under an id.
 */
interface GeofenceController {

    /** Registers a geofence around [restaurant] under [restaurantId]. */
    fun requestGeofence(restaurant: IRestaurant, restaurantId: Long)

    fun removeGeofence(restaurantId: Long)
}
