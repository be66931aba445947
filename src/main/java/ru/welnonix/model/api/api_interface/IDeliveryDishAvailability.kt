/*
 * Dish availability for delivery, tied to a restaurant and carrying a deliverable flag.
 */
package ru.welnonix.model.api.api_interface

interface IDeliveryDishAvailability : IDishAvailability {
    val restaurant: IRestaurant
    val isDeliverable: Boolean
}
