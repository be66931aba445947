/*
 * gameData is written only by loadGameData and activateNewCode, as each state they emit passes
 * through. moveStatus reads it and stays null until one of them has emitted. award and gameLinks
 * go straight to the service and leave gameData unchanged.
 */
package ru.welnonix.mvp.model.model_impl

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.GameMoveStatus
import ru.welnonix.model.api.api_impl.json_model.JsonGameLinks
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAward
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData
import ru.welnonix.model.api.api_interface.GameKingoApiService
import ru.welnonix.mvp.model.model_interface.GameModel

/**
 * Keeps the game state last sent by the server, from loading the game or from an accepted code.
 */
class GameModelImpl(private val apiService: GameKingoApiService) : GameModel {

    private var gameData: JsonGameData? = null

    override val gameLinks: Observable<JsonGameLinks>
        get() = apiService.gameLinks.map { it!! }

    override val moveStatus: GameMoveStatus?
        get() = gameData?.moveStatus

    /**
     * doOnNext stores the state before subscribers receive it, and nothing is stored unless the
     * stream is subscribed.
     */
    override fun loadGameData(): Observable<JsonGameData> =
        apiService.loadGameData()
            .map { it!! }
            .doOnNext { gameData = it }

    override fun activateNewCode(code: String): Observable<JsonGameData> =
        apiService.activateNewCode(code)
            .map { it!! }
            .doOnNext { gameData = it }

    override fun award(): Single<JsonGameAward> = apiService.makeGameKingo2Move()
}
