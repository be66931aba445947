package ru.welnonix.domain.model.delivery

import ru.welnonix.domain.model.menu.IDishAvailability
import ru.welnonix.domain.model.restaurants.IRestaurant

/**
 * Adds the restaurant and a deliverable flag to dish availability.
 */
interface IDeliveryDishAvailability : IDishAvailability {
    val restaurant: IRestaurant
    val isDeliverable: Boolean
}
