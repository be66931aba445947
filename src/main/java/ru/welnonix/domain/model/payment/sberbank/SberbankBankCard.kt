package ru.welnonix.domain.model.payment.sberbank

import com.google.gson.JsonObject
import ru.welnonix.data.network.model.payment.JsonSberbankCardResponse
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.util.ModelUtil

class SberbankBankCard : BaseBankCard {

    companion object {
        const val SERVICE = "sberbank"
        const val SYROVEL_SERVICE = "sberbank_syrovel"
        const val JSON_KEY_REFERENCE = "bankcard.sber_ref"
        const val JSON_KEY_SUPPORT_SYROVEL = "bankcard.sber_support_syrovel"
        const val JSON_KEY_BONUS_SYROVEL = "bankcard.sber_bonus_syrovel"

        const val MIN_SYROVEL_REAL_PAYMENT = 100L

    }

    override val serviceName = SERVICE

    val serviceSyrovelName = SYROVEL_SERVICE

    override val reference : String

    var supportSyrovel: Boolean = false
        private set

    var bonusBalance: Long = 0L
        private set

    /**
     * A non-null syrovel, even zero, turns Syrovel support on. A null syrovel leaves support false
     * and the balance at 0.
     */
    constructor(json : JsonSberbankCardResponse) : super(json) {
        reference = json.bindingId
        json.syrovel?.let {
            bonusBalance = it
            supportSyrovel = true
        }
    }

    fun getBonusesStr(): String = ModelUtil.getThousandsSeparatedString(bonusBalance)

    override val json: JsonObject
        get() {
            val json = super.json
            json.addProperty(JSON_KEY_REFERENCE, reference)
            json.addProperty(JSON_KEY_SUPPORT_SYROVEL, supportSyrovel)
            json.addProperty(JSON_KEY_BONUS_SYROVEL, bonusBalance)
            return json
        }

    /**
     * A null syrovel resets the balance to 0. Support never goes back to false: once on, it stays
     * on, and any positive balance turns it on.
     */
    /**
     * Takes the balance and the Syrovel support of a freshly loaded copy of this card.
     */
    fun updateCardInfo(card: SberbankBankCard) {
        bonusBalance = card.bonusBalance
        supportSyrovel = card.supportSyrovel
    }

    override fun updateCardInfo(jsonInfo: JsonSberbankCardResponse) {
        super.updateCardInfo(jsonInfo)
        bonusBalance = jsonInfo.syrovel ?: 0L
        supportSyrovel = supportSyrovel || bonusBalance > 0L
    }

    /**
     * Reads the keys written by json. A missing key makes get return null, so the read throws.
     */
    constructor(json : JsonObject) : super(json) {
        reference = json.get(JSON_KEY_REFERENCE).asString
        supportSyrovel = json.get(JSON_KEY_SUPPORT_SYROVEL).asBoolean
        bonusBalance = json.get(JSON_KEY_BONUS_SYROVEL).asLong
    }
}
