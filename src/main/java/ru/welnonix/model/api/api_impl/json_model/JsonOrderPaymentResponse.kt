/*
 * Holds one order payment record mapped from JSON keys through Gson annotations. Bonus type,
 * amount, bonus amount and card number sit in private nullable fields. Their getters turn a
 * missing value into an empty string or zero, so callers never get null from them. The companion
 * holds two type string constants.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonOrderPaymentResponse {
    @SerializedName("id") var id: Int = 0
    @SerializedName("status") var status: Int = 0
    @SerializedName("status_string") var statusString: String? = null
    @SerializedName("transaction_id") var transactionId: String? = null
    @SerializedName("bonus_type") private var mBonusType: String? = null

    @SerializedName("type")
    var type: String? = null

    fun setBonusType(bonusType: String?) {
        mBonusType = bonusType
    }

    fun getBonusType(): String? {
        // A null becomes an empty string, while an empty string from JSON is returned unchanged.
        return if (mBonusType == null) "" else mBonusType
    }

    @SerializedName("amount") private var mAmount: Long? = null

    fun setAmount(amount: Long) {
        mAmount = amount
    }

    fun getAmount(): Long {
        // A missing amount reads as 0, so an absent amount and a real zero look the same to
        // callers.
        return if (mAmount == null) 0 else mAmount!!
    }

    @SerializedName("bonus_amount") private var mAmountBonus: Long? = null

    fun setAmountBonus(bonus: Long) {
        mAmountBonus = bonus
    }

    fun getAmountBonus(): Long {
        // Same rule as getAmount: a null bonus amount is reported as 0.
        return if (mAmountBonus == null) 0 else mAmountBonus!!
    }

    @SerializedName("number") private var mCardNumber: String? = null

    fun setCardNumber(number: String?) {
        mCardNumber = number
    }

    fun getCardNumber(): String? {
        return if (mCardNumber == null) "" else mCardNumber
    }

    companion object {
        const val MINDBOX_SPLIT_TYPE = "mindbox_split"
        const val SYROVEL_TYPE = "sberbank_syrovel"
    }
}
