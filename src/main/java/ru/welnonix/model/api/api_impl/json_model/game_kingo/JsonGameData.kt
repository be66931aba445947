/*
 * Maps the game state response: rules links, the minimum cost, ban and lottery flags, the current
 * index and move status, partners and an optional error. Private setters leave these fields to the
 * JSON parser, which fills them by reflection; only partners stays writable from outside.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_impl.GameGrand
import ru.welnonix.model.api.api_impl.GameMoveStatus

class JsonGameData {

    @SerializedName("how_to_play_url")
    var howToPlayUrl: String? = null
        private set

    @SerializedName("terms_url")
    var termsUrl: String? = null
        private set

    @SerializedName("min_cost")
    var qrMinCost = 0
        private set

    @SerializedName("is_user_banned")
    var isUserBanned = false
        private set

    @SerializedName("grand")
    var grand: GameGrand? = null
        private set

    @SerializedName("user_grand")
    var isUserParticipatedInLottery = false
        private set

    @SerializedName("current_index")
    var currentIndex = 0
        private set

    @SerializedName("status_move")
    var moveStatus: GameMoveStatus? = null
        private set

    @SerializedName("partners")
    var partners: List<JsonGamePartner?>? = null

    @SerializedName("error")
    var errorBody: JsonGameError? = null
        private set

    class Building {
        var id = 0
        var image: String? = null

        @SerializedName("partner_id")
        var partnerId = 0
            private set
        var index = 0
        var type: CouponDish.CouponType? = null
        /**
         * Each read copies this building's type into the award before returning it; award must
         * already be set, or the !! throws.
         */
        var award: JsonGameAward? = null
            get() {
                field!!.type = type
                return field
            }
    }
}
