/*
 * Extends dish availability with the restaurant and whether the dish can be delivered.
 */
package ru.welnonix.domain.model.delivery

import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IRestaurant

interface IDeliveryDishAvailability : IDishAvailability {
    val restaurant: IRestaurant
    val isDeliverable: Boolean
}
