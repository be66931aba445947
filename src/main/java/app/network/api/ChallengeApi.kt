/*
 * Declares the personal challenge endpoints: reading the user's current challenge, listing its
 * dishes, and moving a challenge through begin, complete and cancel. Every call sends the user
 * token header. The three state changes pass the challenge id as an id query parameter and return
 * a Boolean inside ApiResponse.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonChallengeDishesWithCategory
import ru.welnonix.data.network.model.loyalty.JsonChallengeResponse

interface ChallengeApi {

    @GET("/api/v4/challenge/personal")
    fun getPersonalChallenge(
        @Header("x-burgerking-token") token: String
    ): Single<ApiResponse<JsonChallengeResponse>>

    @POST("/api/v4/challenge/begin")
    fun beginChallenge(
        @Header("x-burgerking-token") token: String,
        @Query("id") id: Int
    ): Single<ApiResponse<Boolean>>

    /**
     * The id goes into the path rather than the query. Retrofit leaves restaurant or is_delivery
     * out of the URL when it is null.
     */
    @GET("/api/v4/challenge/{challengeId}/dishesAdvanced")
    fun getChallengeDishes(
        @Header("x-burgerking-token") token: String,
        @Path("challengeId") id: Int,
        @Query("restaurant") restaurantId: Long?,
        @Query("is_delivery") isDelivery: Int?
    ): Single<ApiResponse<JsonChallengeDishesWithCategory>>

    @POST("/api/v4/challenge/complete")
    fun completeChallenge(
        @Header("x-burgerking-token") token: String,
        @Query("id") id: Int
    ): Single<ApiResponse<Boolean>>

    @POST("/api/v4/challenge/cancel")
    fun cancelChallenge(
        @Header("x-burgerking-token") token: String,
        @Query("id") id: Int
    ): Single<ApiResponse<Boolean>>
}
