/*
 * A promotion with restaurant include and exclude lists; shouldShow decides visibility for a
 * restaurant id that may be null, and the full description needs a Context.
 */
package ru.welnonix.model.api.api_interface

import android.content.Context
import ru.welnonix.model.api.api_impl.Promo

interface IPromo {
    val id: Long
    val includedRestaurantIds: List<Long?>?
    val excludedRestaurantIds: List<Long?>?
    val period: String?
    val name: String?
    val description: String?
    val action: Promo.Action?
    val imageUrl: String
    fun getFullDescription(context: Context): String?
    fun shouldShow(restaurantId: Long?): Boolean
}
