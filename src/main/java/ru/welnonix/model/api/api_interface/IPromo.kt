package ru.welnonix.model.api.api_interface

import android.content.Context
import ru.welnonix.model.api.api_impl.Promo

interface IPromo {
    fun getId(): Long
    /**
     * Both id lists may be null as well as empty.
     */
    fun getIncludedRestaurantIds(): List<Long?>?
    fun getExcludedRestaurantIds(): List<Long?>?
    fun getPeriod(): String?
    fun getName(): String?
    fun getDescription(): String?
    fun getAction(): Promo.Action?
    fun getImageUrl(): String

    fun getFullDescription(context: Context): String?
    fun shouldShow(restaurantId: Long?): Boolean
}
