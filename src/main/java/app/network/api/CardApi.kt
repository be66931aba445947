/*
 * Declares Retrofit endpoints for a user's saved payment cards (registering, deleting and listing
 * them), each sent with the user token header.
 */
package app.network.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.payment.JsonSberbankCardResponse
import ru.welnonix.data.network.model.payment.JsonSberbankOrderResponse

interface CardApi {

    /**
     * The card type is sent under the query name syrovel, not cardType.
     */
    @GET("/api/v1/user/registerCard")
    fun registerCard(
        @Header("x-burgerking-token") token: String,
        @Query("syrovel") cardType: Int
    ): Single<ApiResponse<JsonSberbankOrderResponse>>

    /**
     * A null uuid leaves the uuid parameter out of the request entirely.
     */
    @GET("/api/v1/user/cardDelete")
    fun deleteCard(
        @Header("x-burgerking-token") token: String,
        @Query("uuid") cardUuid: String?
    ): Observable<ApiResponse<Any>>

    /**
     * All the wanted ids travel in one uuids string, so the caller must join them beforehand.
     */
    @GET("/api/v1/user/cards")
    fun getCards(
        @Header("x-burgerking-token") token: String,
        @Query("uuids") cardUuids: String
    ): Single<ApiResponse<List<JsonSberbankCardResponse>>>
}
