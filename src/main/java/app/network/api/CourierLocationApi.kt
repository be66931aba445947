/*
 * Fetches a courier's location from a caller-supplied URL, which @Url lets override the base URL,
 * and adds each entry of the map as a header.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import ru.welnonix.data.network.model.courier.JsonCourierLocationResponse

/** Endpoints related to courier. */
interface CourierLocationApi {

    @GET
    fun getCourierLocation(
        @Url url: String,
        @HeaderMap authHeader: Map<String, String>
    ): Single<JsonCourierLocationResponse>
}
