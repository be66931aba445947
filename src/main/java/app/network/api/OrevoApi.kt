/*
 * Declares a single Retrofit call that fetches an orevo link for the signed-in user, authorised by
 * the token header.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.orevo.JsonOrevoLinkResponse

interface OrevoApi {

    @GET("/api/v3/orevo/link")
    fun getOrevoLink(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonOrevoLinkResponse>>
}
