/*
 * Reads the crown shake game status and plays one round, both with the user token header.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonCrownsGameStatus

interface ShakeCrownApi {

    @GET("/api/v4/shake-crown/info")
    fun getShakeCrownInfo(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonCrownsGameStatus>>

    /**
     * The play result is a nullable Int inside ApiResponse.
     */
    @POST("/api/v4/shake-crown/play")
    fun playShakeCrown(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<Int?>>
}
