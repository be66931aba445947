/*
 * Adds, reads and removes favourite dishes through FavoriteApi. Each call passes the same token,
 * type, two optional ids and optional coordinates straight through. Every reply is cast to
 * JsonFavoriteDishes and turned into FavoriteDish items by transform(), so each method gives back
 * a list rather than a bare status.
 */
package ru.welnonix.data.network.source

import app.network.api.FavoriteApi
import io.reactivex.Single
import ru.welnonix.data.network.model.favorites.JsonCommonFavoriteDishRequest
import ru.welnonix.data.network.model.favorites.JsonFavoriteDishes
import ru.welnonix.domain.model.favorites.FavoriteDish

class FavoriteDishesSource(
    private val favoriteDishesApi: FavoriteApi,
){
    /**
     * The nullable ids and coordinates are forwarded unchanged, nulls included, for the API call
     * to handle.
     */
    fun saveFavoriteDishes(
        token: String,
        type: Int,
        firstId: Long?,
        secondId: Long?,
        latitude: Double?,
        longitude: Double?,
        request: JsonCommonFavoriteDishRequest,
    ): Single<List<FavoriteDish>> = favoriteDishesApi
        .addFavoriteDish(token, type, firstId, secondId, latitude, longitude, request)
        .map {
            (it.response as JsonFavoriteDishes).transform()
        }

    fun fetchFavoriteDishes(
        token: String,
        type: Int,
        firstId: Long?,
        secondId: Long?,
        latitude: Double?,
        longitude: Double?,
    ): Single<List<FavoriteDish>> = favoriteDishesApi
        .getFavoriteDishes(token, type, firstId, secondId, latitude, longitude)
        .map {
            (it.response as JsonFavoriteDishes).transform()
        }

    /**
     * The request goes through deleteFavoriteDish, and the list parsed from that reply is
     * returned.
     */
    fun updateFavoriteDishes(
        token: String,
        type: Int,
        firstId: Long?,
        secondId: Long?,
        latitude: Double?,
        longitude: Double?,
        request: JsonCommonFavoriteDishRequest,
    ): Single<List<FavoriteDish>> = favoriteDishesApi
        .deleteFavoriteDish(token, type, firstId, secondId, latitude, longitude, request)
        .map {
            (it.response as JsonFavoriteDishes).transform()
        }
}
