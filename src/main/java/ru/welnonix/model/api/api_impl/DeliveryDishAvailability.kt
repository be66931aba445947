/*
 * Wraps a delivery availability JSON record as a dish availability. The wrapper also exposes the
 * record's restaurant and a deliverable flag.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAvailability
import ru.welnonix.model.api.api_interface.IDeliveryDishAvailability
import ru.welnonix.model.api.api_interface.IRestaurant

class DeliveryDishAvailability(jsonDeliveryAvailability: JsonDeliveryAvailability, versionHash: String) :
    DishAvailability(jsonDeliveryAvailability, versionHash),
    IDeliveryDishAvailability {

    /**
     * Built once at construction from the record's restaurant, not rebuilt on each read.
     */
    override val restaurant: IRestaurant = GeneralRestaurant(jsonDeliveryAvailability.restaurant)
    /**
     * Copied at construction, so reads of isDeliverable don't go back to the JSON record.
     */
    private val deliverable: Boolean = jsonDeliveryAvailability.isDelivered

    override val isDeliverable: Boolean get() = deliverable
}
