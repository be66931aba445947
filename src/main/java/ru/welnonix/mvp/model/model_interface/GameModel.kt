package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.GameMoveStatus
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData

/**
 * The crown game: the player's state in it, codes from receipts that buy moves, and the award of
 * a move.
 */
interface GameModel {

    /**
     * Links to the rules and the terms of the game.
     */
    val gameLinks: Observable<JsonGameLinks>

    /**
     * Status of the last loaded game data; null until it is loaded.
     */
    val moveStatus: GameMoveStatus?

    /**
     * Loads the player's game state and keeps it as the current one.
     */
    fun loadGameData(): Observable<JsonGameData>

    /**
     * Sends a code from a receipt; an accepted code adds moves.
     */
    fun activateNewCode(code: String): Observable<JsonGameData>

    /**
     * Makes a move and gives what it won.
     */
    fun award(): Single<JsonGameAward>
}
