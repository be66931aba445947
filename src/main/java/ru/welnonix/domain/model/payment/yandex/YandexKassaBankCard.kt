package ru.welnonix.domain.model.payment.yandex

import com.google.gson.JsonObject
import org.joda.time.DateTime
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.model.api.api_impl.json_model.JsonBankCardResponse

/**
 * A card saved with the former Yandex.Kassa acquiring. It can no longer pay: the basket offers to
 * add a new card instead and deletes this one.
 */
class YandexKassaBankCard(json: JsonBankCardResponse) :
    BaseBankCard(0, json.panMask, DateTime.parse(json.expDate)) {

    companion object {
        const val SERVICE = "yandex_kassa"
        const val JSON_KEY_REFERENCE = "bankcard.yandex_kassa_ref"
    }

    override val serviceName = SERVICE

    override val reference: String = json.reference

    override val json: JsonObject
        get() {
            val json = super.json
            json.addProperty(JSON_KEY_REFERENCE, reference)
            return json
        }
}
