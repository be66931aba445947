/*
 * Reads marathon info and the user's participation, and changes the marathon state, all with the
 * user token header.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.marathon.JsonMarathonInfoResponse
import ru.welnonix.data.network.model.marathon.JsonMarathonParticipationInfoResponse

interface MarathonApi {

    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path
     * rather than the host root.
     */
    @GET("api/services/marathon/info")
    fun getMarathonInfo(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonMarathonInfoResponse>>

    @GET("api/services/marathon/participation")
    fun getMarathonParticipation(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonMarathonParticipationInfoResponse>>

    /**
     * Sends both id and action as integer query parameters; the Boolean result may be null.
     */
    @POST("api/services/marathon/state")
    fun setMarathonState(
        @Header("x-burgerking-token") token: String,
        @Query("id") id: Int,
        @Query("action") action: Int
    ): Single<ApiResponse<Boolean?>>
}
