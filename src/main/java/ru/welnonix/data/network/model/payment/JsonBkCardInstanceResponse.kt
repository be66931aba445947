/*
 * Gson model of a bonus card with its balance, level progress and status. cardNumber and cover
 * have no defaults, so Kotlin generates no no-argument constructor, and Gson allocates instances
 * without running the constructor. Fields left out of the JSON then keep the JVM zero and null
 * values, which match the defaults declared here. Code reads the status through bonusCardStatus,
 * which never returns null.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.profile.BonusCardStatus

class JsonBkCardInstanceResponse(@field:SerializedName("card_type") var cardType: String? = null,
                                 @field:SerializedName("card_number") var cardNumber: String,
                                 @field:SerializedName("balance") var balance: Long? = null,
                                 @field:SerializedName("total_cashflow") var totalCashflow: Int = 0,
                                 @field:SerializedName("next_level") var nextLevel: Int = 0,
                                 @field:SerializedName("current_level") var courentLevel: Int = 0,
                                 @field:SerializedName("bonus_percent") var bonusPercent: Int = 0,
                                 @field:SerializedName("cover") var cover: String,
                                 @SerializedName("status")
                                 private var mBonusCardStatus: BonusCardStatus? = null) {
    /**
     * Falls back to UNAVAILABLE when the stored status is null; for example, a response without a
     * status key yields UNAVAILABLE.
     */
    var bonusCardStatus: BonusCardStatus
        get() = mBonusCardStatus ?: BonusCardStatus.UNAVAILABLE
        set(mBonusCardStatus) {
            this.mBonusCardStatus = mBonusCardStatus
        }

    fun setTotalCashFlow(totalCashflow: Int) {
        // Writes the same field as the totalCashflow property setter.
        this.totalCashflow = totalCashflow
    }
}
