/*
 * Adapts the fragment's showClickedRestaurantOnMap into a one-argument function that can be stored
 * and passed around. Each call is routed to the bound fragment instance.
 */
package ru.welnonix.feature.restaurants.map

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.welnonix.model.api.api_interface.IRestaurant

internal class ShowClickedRestaurantFunction constructor(receiver: Any?) : FunctionReferenceImpl(
    1, // arity
    receiver, // receiver
    RestaurantsMapFragment::class.java,
    "showClickedRestaurantOnMap", // name
    "showClickedRestaurantOnMap(Lru/welnonix/domain/model/restaurants/IRestaurant;)V",
    0
), Function1<IRestaurant?, Any?>  {
    fun showRestaurantOnMap(restaurant: IRestaurant?) {
        (receiver as RestaurantsMapFragment).showClickedRestaurantOnMap(restaurant)
    }

    override fun invoke(restaurant: IRestaurant?) {
        // The restaurant is passed on unchanged, including null.
        showRestaurantOnMap(restaurant)
    }
}
