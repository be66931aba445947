package ru.welnonix.model.api.api_interface

interface IDeliveryDishAvailability : IDishAvailability {
    fun getRestaurant(): IRestaurant
    /**
     * Adds the restaurant and a deliverable flag on top of availability data.
     */
    fun isDeliverable(): Boolean
}
