/*
 * Gson model of the game state reply: user flags, grand prize, move status, partners, help links
 * and an optional error. The nested Building ties a coupon type to its award and pushes that type
 * into the award when read.
 */
package ru.welnonix.data.network.model.game_kingo

import com.google.gson.annotations.SerializedName
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGamePartner
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_impl.GameGrand
import ru.welnonix.model.api.api_impl.GameMoveStatus

class JsonGameData {

    @SerializedName("user_grand")
    var isUserParticipatedInLottery: Boolean = false
        private set

    @SerializedName("current_index")
    var currentIndex: Int = 0
        private set

    @SerializedName("is_user_banned")
    var isUserBanned: Boolean = false
        private set

    @SerializedName("min_cost")
    var qrMinCost: Int = 0
        private set

    @SerializedName("grand")
    var grand: GameGrand? = null
        private set

    @SerializedName("status_move")
    var moveStatus: GameMoveStatus? = null
        private set

    /**
     * Among this class's own fields, only partners has a public setter, so outside code may
     * replace the list.
     */
    @SerializedName("partners")
    var partners: List<JsonGamePartner>? = null

    @SerializedName("how_to_play_url")
    var howToPlayUrl: String? = null
        private set

    @SerializedName("terms_url")
    var termsUrl: String? = null
        private set

    @SerializedName("error")
    var errorBody: JsonGameError? = null
        private set

    class Building {

        var id: Int = 0
        var image: String? = null
        var index: Int = 0
        var type: CouponDish.CouponType? = null
        // the award takes over the building's coupon type whenever it is read
        var award: JsonGameAward? = null
            get() {
                // The change lands on the object the caller gets, so earlier references to it see
                // the new type too; a null award returns null.
                field?.type = type
                return field
            }
        @SerializedName("partner_id")
        var partnerId: Int = 0
            private set
    }
}
