/*
 * Declares Retrofit endpoints, returned as RxJava streams, for fetching game links and for a game
 * whose data, moves and code checks are all requested over GET. Every call except the links
 * request sends the token header, and all paths start with a slash, so Retrofit resolves them from
 * the host root.
 */
package ru.welnonix.model.api.api_interface.rest_schema

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse

interface IGameApiRest {
    companion object {
        const val GAME_PREFIX = "/api/v1/game/links"
        const val GAME_KINGO_PREFIX = "/api/v1/kingo"
        const val TOKEN = "X-Burger-King-Token"
    }

    @GET(GAME_PREFIX)
    fun getGameLinks(): Observable<ApiResponse<JsonGameLinks?>?>

    @GET(GAME_KINGO_PREFIX)
    fun getGameKingoData(
        @Header(TOKEN) token: String
    ): Observable<ApiResponse<JsonGameData?>?>

    /**
     * Makes a move with a restaurant id query and expects a move response wrapped in ApiResponse.
     */
    @GET(GAME_KINGO_PREFIX + "/move")
    fun makeGameKingoMove(
        @Header(TOKEN) token: String,
        @Query("restaurant") restaurantId: Long
    ): Observable<ApiResponse<JsonGameMoveResponse?>?>

    /**
     * Unlike the other calls, this result is not wrapped in ApiResponse.
     */
    @GET(GAME_KINGO_PREFIX + "/checkCode")
    fun activateQRCode(
        @Header(TOKEN) token: String,
        @Query("code") code: String
    ): Observable<JsonGameData?>

    /**
     * Uses the same path as the overload above but sends no restaurant query, and emits once, as a
     * Single, with an award result.
     */
    @GET(GAME_KINGO_PREFIX + "/move")
    fun makeGameKingoMove(
        @Header(TOKEN) token: String
    ): Single<ApiResponse<JsonGameAward?>?>
}
