/*
 * Builds dish availability from a delivery JSON record, passing false to the base constructor and
 * exposing the record's restaurant and delivery flag.
 */
package ru.welnonix.domain.model.delivery

import app.network.dish.JsonDeliveryDishAvailability
import ru.welnonix.domain.model.menu.DishAvailability
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant

class DeliveryDishAvailability(
    jsonDeliveryAvailability: JsonDeliveryDishAvailability,
    versionHash: String
) : DishAvailability(jsonDeliveryAvailability, versionHash, false), IDeliveryDishAvailability {

    /**
     * Wrapped once at construction, not on each read.
     */
    override val restaurant: IRestaurant = GeneralRestaurant(jsonDeliveryAvailability.restaurant)
    override val isDeliverable: Boolean = jsonDeliveryAvailability.delivery
}
