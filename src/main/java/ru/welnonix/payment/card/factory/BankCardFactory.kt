package ru.welnonix.payment.card.factory

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.PaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard
import ru.welnonix.domain.model.payment.yandex.YandexKassaBankCard
import ru.welnonix.model.api.api_impl.json_model.JsonBankCardResponse

/**
 * Restores a saved bank card from the JSON its `json` property wrote; the "pay.service" key
 * names the acquiring the card belongs to.
 */
object BankCardFactory {

    private const val JSON_KEY_SERVICE = "pay.service"

    private val gson = Gson()

    /**
     * Throws IllegalArgumentException when the JSON names no service or an unknown one.
     */
    fun create(json: String): PaymentMethod {
        val jsonObject = gson.fromJson(json, JsonObject::class.java)
        return when (val service = jsonObject.get(JSON_KEY_SERVICE)?.asString) {
            AcquiringType.SBER_BANK.type -> SberbankBankCard(jsonObject)
            AcquiringType.TINKOFF.type -> TinkoffBankCard(jsonObject)
            YandexKassaBankCard.SERVICE -> YandexKassaBankCard(
                JsonBankCardResponse(
                    panMask = jsonObject.get(BaseBankCard.JSON_KEY_PAN).asString,
                    reference = jsonObject.get(YandexKassaBankCard.JSON_KEY_REFERENCE)?.asString ?: "",
                    expDate = jsonObject.get(BaseBankCard.JSON_KEY_EXPIRY_DATE).asString
                )
            )
            else -> throw IllegalArgumentException("Unknown payment service type: $service")
        }
    }
}
