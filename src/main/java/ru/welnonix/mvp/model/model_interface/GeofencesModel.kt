package ru.welnonix.mvp.model.model_interface

import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Geofences around restaurants, used to notice when the user arrives for an order.
 */
interface GeofencesModel {
    fun removeGeofenceFor(index: Long)

    fun trackOrderForRestaurant(restaurant: IRestaurant, orderId: Long)
}
