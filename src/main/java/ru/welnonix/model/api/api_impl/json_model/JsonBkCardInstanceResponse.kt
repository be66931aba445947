/*
 * Bonus card data that Gson maps from snake_case JSON keys, with cashflow, levels and bonus
 * percent defaulting to zero. The status is private and read through getBonusCardStatus, which
 * substitutes UNAVAILABLE when it is absent, so callers never receive null.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

import ru.welnonix.domain.model.profile.BonusCardStatus

class JsonBkCardInstanceResponse(
        @SerializedName("card_type")
        var cardType: String? = null,
        @SerializedName("card_number")
        var cardNumber: String,
        @SerializedName("balance")
        var balance: Long? = null,
        @SerializedName("total_cashflow")
        var totalCashflow: Int = 0,

        @SerializedName("next_level")
        var nextLevel: Int = 0,
        @SerializedName("current_level")
        var courentLevel: Int = 0,
        @SerializedName("bonus_percent")
        var bonusPercent: Int = 0,
        @SerializedName("cover")
        var cover: String,
        @SerializedName("status")
        private var mBonusCardStatus: BonusCardStatus? = null
) {

    /**
     * Has the same effect as assigning totalCashflow directly.
     */
    fun setTotalCashFlow(totalCashFlow: Int) {
        this.totalCashflow = totalCashFlow
    }
    /**
     * Covers the case where the JSON has no status key or the status was never set, returning
     * BonusCardStatus.UNAVAILABLE instead.
     */
    fun getBonusCardStatus(): BonusCardStatus {
        var StatusUNAVAILABLE = BonusCardStatus.UNAVAILABLE
        if (mBonusCardStatus != null) StatusUNAVAILABLE = mBonusCardStatus as BonusCardStatus
        return StatusUNAVAILABLE
    }

    fun setBonusCardStatus(mBonusCardStatus: BonusCardStatus) {
        this.mBonusCardStatus = mBonusCardStatus
    }
}
