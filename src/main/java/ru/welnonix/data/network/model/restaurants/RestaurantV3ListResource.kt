/*
 * Pairs a hash string with a mutable list of parsed restaurants.
 */
package ru.welnonix.data.network.model.restaurants

import java.util.ArrayList

data class RestaurantV3ListResource(
    val hash: String,
    val data: ArrayList<JsonRestaurantV3List.JsonRestaurantV3>
)
