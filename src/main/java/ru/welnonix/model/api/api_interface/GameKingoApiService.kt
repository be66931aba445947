/*
 * Declares the game calls: loading game state, making a move, activating a code, fetching links,
 * and makeGameKingo2Move, which yields an award as a Single instead of an Observable.
 */
package ru.welnonix.model.api.api_interface

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse

interface GameKingoApiService {
    /**
     * Returns the state as the IGameData interface, while loadGameData returns the raw JSON model.
     */
    fun getGameKingoData(restaurantId: Long): Observable<IGameData?>
    /**
     * The player's game state as the server sends it.
     */
    fun loadGameData(): Observable<JsonGameData?>
    fun makeGameKingoMove(restaurantId: Long?): Observable<JsonGameMoveResponse?>
    fun activateNewCode(code: String): Observable<JsonGameData?>
    val gameLinks: Observable<JsonGameLinks?>
    fun makeGameKingo2Move(): Single<JsonGameAward>
}
