/*
 * Gson wrapper for a dishes list, converted item by item into FavoriteDish.
 */
package ru.welnonix.data.network.model.favorites

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.favorites.FavoriteDish

data class JsonFavoriteDishes(
    @SerializedName("dishes")
    val dishes: List<JsonFavoriteDish>? = null,

) : DomainConvertible {

    /**
     * A null list yields an empty list, never null.
     */
    override fun transform(): List<FavoriteDish> = dishes?.map { it.transform() }.orEmpty()
}
