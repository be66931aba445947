/*
 * Models a saved card whose service name comes from AcquiringType.TINKOFF. It can be built from
 * the same card response type the Sberbank card uses, or from a stored JsonObject, and it adds its
 * binding reference to the base card's JSON under its own key.
 */
package ru.welnonix.domain.model.payment.tinkoff

import com.google.gson.JsonObject
import ru.welnonix.data.network.model.payment.JsonSberbankCardResponse
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.BaseBankCard

class TinkoffBankCard : BaseBankCard {

    companion object {
        const val SERVICE = "tinkoff"
        const val JSON_KEY_REFERENCE = "bankcard.tinkoff_ref"
    }

    override val serviceName = AcquiringType.TINKOFF.type

    override val reference : String

    constructor(json : JsonSberbankCardResponse) : super(json) {
        reference = json.bindingId
    }

    override val json: JsonObject
        get() {
            val json = super.json
            json.addProperty(JSON_KEY_REFERENCE, reference)
            return json
        }

    /**
     * Expects the key that json writes: if the key is missing, get returns null and asString
     * fails.
     */
    constructor(json : JsonObject) : super(json) {
        reference = json.get(JSON_KEY_REFERENCE).asString
    }

}
