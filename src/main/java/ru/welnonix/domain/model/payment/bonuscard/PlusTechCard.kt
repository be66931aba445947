/*
 * Bonus card with the same fields, form body and masking as MindBoxCard but its own SERVICE value.
 * The class is final and its setters are private, so only update changes its state after
 * construction.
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

class PlusTechCard(json: JsonBkCardBalanceResponse) : IBonusCard {
    override val serviceName = SERVICE
    override val paymentType = PaymentType.DISCOUNT

    override var balance: IPrice = GeneralPrice(json.balance)
        private set

    override var cardNumber: String = json.cardNumber
        private set

    override var status: BonusCardStatus = json.bonusCardStatus
        private set

    override val json: JsonObject
        get() {
            // Rebuilt on every read; balance goes out as actualPriceAsLong and status as its
            // ordinal, so the order of BonusCardStatus constants matters.
            val parameters = hashMapOf(
                "pay.service" to SERVICE,
                JSON_KEY_PAN to cardNumber,
                JSON_KEY_BALANCE to balance.actualPriceAsLong.toString(),
                JSON_KEY_STATUS to status.ordinal.toString()
            )

            return FormBodyBuilder.build(parameters)
        }

    /**
     * Masked from the current card number on each read.
     */
    override val starredCardNumber: String
        get() = CardNumberMasker.mask(cardNumber, '|', PAN_FORMAT)

    /**
     * Replaces all three values from the new response at once; nothing is merged with the old
     * ones.
     */
    override fun update(json: JsonBkCardBalanceResponse) {
        balance = GeneralPrice(json.balance)
        cardNumber = json.cardNumber
        status = json.bonusCardStatus
    }

    companion object {
        @JvmField
        val SERVICE = "plustech"

        private val JSON_KEY_PAN = "bonus.pan"
        private val JSON_KEY_BALANCE = "bonus.balance"
        private val JSON_KEY_STATUS = "bonus.status"
        private val PAN_FORMAT = "*** *** *** ???"
    }
}
