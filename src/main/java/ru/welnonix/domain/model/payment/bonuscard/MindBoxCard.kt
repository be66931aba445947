/*
 * Bonus card built from a balance response: balance, card number and status are read at
 * construction and replaced together by update, with setters open only to subclasses. The json and
 * starredCardNumber getters recompute from the current fields on every read.
 */
package ru.welnonix.domain.model.payment.bonuscard

import com.google.gson.JsonObject
import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.payment.PaymentType
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.util.CardNumberMasker
import ru.welnonix.util.FormBodyBuilder

open class MindBoxCard(json: JsonBkCardBalanceResponse) : IBonusCard {
    override val serviceName = SERVICE
    override val paymentType = PaymentType.DISCOUNT

    override var balance: IPrice = GeneralPrice(json.balance)
        protected set

    override var cardNumber: String = json.cardNumber
        protected set

    override var status: BonusCardStatus = json.bonusCardStatus
        protected set

    override val json: JsonObject
        get() {
            // Balance is sent as actualPriceAsLong and status as its enum ordinal, so reordering
            // BonusCardStatus changes the value sent.
            val parameters = hashMapOf(
                "pay.service" to SERVICE,
                JSON_KEY_PAN to cardNumber,
                JSON_KEY_BALANCE to balance.actualPriceAsLong.toString(),
                JSON_KEY_STATUS to status.ordinal.toString()
            )

            return FormBodyBuilder.build(parameters)
        }

    /**
     * Masked from the current cardNumber with PAN_FORMAT on each read.
     */
    override val starredCardNumber: String
        get() = CardNumberMasker.mask(cardNumber, '|', PAN_FORMAT)

    /**
     * Overwrites all three fields from the new response; nothing is merged with the old values.
     */
    override fun update(json: JsonBkCardBalanceResponse) {
        balance = GeneralPrice(json.balance)
        cardNumber = json.cardNumber
        status = json.bonusCardStatus
    }

    companion object {
        @JvmField
        val SERVICE = "mindbox"
        @JvmField
        val SERVICE_SPLIT = "mindbox_split"

        private val JSON_KEY_PAN = "bonus.pan"
        private val JSON_KEY_BALANCE = "bonus.balance"
        private val JSON_KEY_STATUS = "bonus.status"
        private val PAN_FORMAT = "*** *** *** ???"
    }
}
