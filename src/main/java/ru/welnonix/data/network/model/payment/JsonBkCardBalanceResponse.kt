/*
 * Gson-mapped bonus card balance reply; the raw status is private and read only through a wrapper
 * that never returns null.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.profile.BonusCardStatus

class JsonBkCardBalanceResponse(
    @SerializedName("card_type")
    var cardType: String? = null,

    @SerializedName("card_number")
    var cardNumber: String,

    @SerializedName("balance")
    var balance: Long? = null,

    @SerializedName("status")
    private var mBonusCardStatus: BonusCardStatus? = null
) {
    /**
     * Reads fall back to UNAVAILABLE when the reply had no usable status, e.g. an absent "status"
     * key.
     */
    var bonusCardStatus: BonusCardStatus
        get() = mBonusCardStatus ?: BonusCardStatus.UNAVAILABLE
        set(bonusCardStatus) { this.mBonusCardStatus = bonusCardStatus }
}
