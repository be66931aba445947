/*
 * Gson model for a payment response: Gson fills the nullable raw fields during parsing, and public
 * accessors read them, replacing nulls with defaults.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

class JsonOrderPaymentResponse {

    @SerializedName("amount")
    private var mAmount: Long? = null

    @SerializedName("bonus_amount")
    private var mAmountBonus: Long? = null

    @SerializedName("bonus_type")
    var bonusType: String? = null
        get() = field ?: ""

    @SerializedName("number")
    private var mCardNumber: String? = null

    @SerializedName("service_fee")
    var serviceFee: Int? = null

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("type")
    var type: String? = null

    @SerializedName("id")
    var id: Int = 0

    /**
     * Gson sets the private field mAmount directly, so this getter returns 0 instead of null when
     * the payload had no amount.
     */
    var amount: Long
        get() = mAmount ?: 0
        set(amount) {
            mAmount = amount
        }

    var amountBonus: Long
        get() = mAmountBonus ?: 0
        set(amountBonus) {
            mAmountBonus = amountBonus
        }

    /**
     * The property type allows null, yet the getter returns an empty string when no number was
     * received, as bonusType does.
     */
    var cardNumber: String?
        get() = mCardNumber ?: ""
        set(cardNumber) {
            mCardNumber = cardNumber
        }

    companion object {
        const val SYROVEL_TYPE = "sberbank_syrovel"
    }
}
