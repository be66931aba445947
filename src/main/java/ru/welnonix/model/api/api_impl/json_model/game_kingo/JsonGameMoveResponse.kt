/*
 * Holds a game move result from JSON: move status (CAN_MOVE by constructor default), awarded
 * coupons and an ad, plus a dice number and an index.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.GameMoveStatus

class JsonGameMoveResponse(
    @SerializedName("status_move") var moveStatus: GameMoveStatus = GameMoveStatus.CAN_MOVE,
    @SerializedName("award") var coupons: JsonGameCoupons,
    @SerializedName("ad") val ad: JsonGameAd
) {
    private var award: JsonGameAward? = null

    var diceNumber = 0

    var index = 0
        private set
}
