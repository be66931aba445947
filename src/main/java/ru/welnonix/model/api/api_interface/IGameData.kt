/*
 * Mutable game state that holds the current index, the move status, partners, blocking and error
 * flags, grand winners and links. updateDataAfterMove applies a move response to the same object,
 * alongside the setters for the index and the move status.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.GameGrand
import ru.welnonix.model.api.api_impl.GameMoveStatus
import ru.welnonix.model.api.api_impl.GameWinner
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGamePartner

interface IGameData {
    fun getCurrentIndex(): Int
    fun setCurrentIndex(index: Int)

    fun getPartners(): List<JsonGamePartner>
    fun getQRMinCost(): Int

    /**
     * Blocked, banned and block-warning are separate flags, each queried on its own.
     */
    fun isBlocked(): Boolean
    fun isGameError(): Boolean
    fun getErrorBody(): JsonGameError?

    fun isUserParticipatedInLottery(): Boolean

    fun getMoveStatus(): GameMoveStatus
    fun setMoveStatus(moveStatus: GameMoveStatus)
    fun getGrandWinners(): List<GameWinner>
    fun getGrand(): GameGrand?
    fun hasBlockWarning(): Boolean
    fun getHowToPlayUrl(): String?
    fun isUserBanned(): Boolean
    fun getTermsUrl(): String?

    fun updateDataAfterMove(moveResponse: JsonGameMoveResponse)
}
