/*
 * Fetches restaurant data from RestaurantApi and casts each response body to the expected JSON
 * model. Besides lookups by coordinates and by id, it offers a per-restaurant hash list and a
 * total hash read from a response header. Most calls subscribe on SchedulerProvider.io(), but the
 * syrovel lookup does not.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import android.text.TextUtils
import app.network.api.RestaurantApi
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.network.model.restaurants.JsonCheckAddressResponse
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3HashList
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3List
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3SyrovelList

class RestaurantsRemoteDataSource(
    private val restaurantsApi: RestaurantApi
) {

    fun getRestaurantByCoords(latitude: Double?, longitude: Double?): Observable<JsonCheckAddressResponse> {
        return restaurantsApi.getRestaurantsByCoords(latitude, longitude)
            .map { it.response as JsonCheckAddressResponse }
            .subscribeOn(SchedulerProvider.io())
    }

    fun getRestaurantSyrovel(id: Long): Single<Boolean> {
        return restaurantsApi.getRestaurantSyrovel(id)
            .map { response ->
                val list = (response.response as JsonRestaurantV3SyrovelList).list
                // Only the entry whose id equals the requested id counts, and if no entry matches,
                // the result is false.
                list.firstOrNull { it.id == id }?.sberbankSyrovel ?: false
            }
    }

    fun getRestaurants(ids: MutableList<Long>?): Single<JsonRestaurantV3List> {
        // Ids are joined with commas, e.g. [3, 7] becomes "3,7", and a null list is treated the
        // same as an empty one.
        val ids = if (ids != null && ids.isNotEmpty()) TextUtils.join(",", ids) else ""

        return restaurantsApi.getRestaurantsByIds(ids)
            .map{ it.response as JsonRestaurantV3List }
            .subscribeOn(SchedulerProvider.io())
    }

    fun getRestaurantsHashesList(): Single<JsonRestaurantV3HashList> {
        return restaurantsApi.getRestaurantsHashes()
            .map { it.response as JsonRestaurantV3HashList }
            .subscribeOn(SchedulerProvider.io())
    }

    fun getRestaurantsTotalHash(): Single<String> {
        // The total hash comes back in a response header rather than the body
        return restaurantsApi.headRestaurantList()
            .map { response -> response.headers()["X-Response-Hash"] ?: "" }
            .subscribeOn(SchedulerProvider.io())
    }
}
