/*
 * Converts the payment-method hierarchy to and from JSON tagged with a "type" string.
 * getMethodTypeClass turns a tag into a subclass for reading, and getMethodTypeString turns an
 * instance into its tag for writing. The two tables must stay in step so that written data reads
 * back as the same subclass. Card.Added is written and read by hand, with its card kept as raw
 * JSON and parsed back through PaymentRequestMapper. Every other subclass goes through a plain
 * reflective Gson and only gains the tag field.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import data.mapper.PaymentRequestMapper
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.BaseBankCard

class PaymentMethodDtoSerializer : JsonSerializer<PaymentMethodDto>, JsonDeserializer<PaymentMethodDto> {

    private companion object {

        const val KEY_TYPE = "type"

        const val KEY_PAYMENT_METHOD_TYPE = "payment_method"

        const val KEY_PAYMENT_EXTRA_METHOD_TYPE = "payment_extra_method"

        const val KEY_IS_SELECTED = "is_selected"

        const val KEY_PAYMENT_METHOD_JSON = "payment_method_json"

        const val VALUE_TYPE_SBER_PAY = "sber_pay"

        const val VALUE_TYPE_YANDEX_PAY = "yandex_pay"

        const val VALUE_TYPE_SBER_SYROVEL = "sber_syrovel"

        const val VALUE_TYPE_SBP = "sbp"

        const val VALUE_TYPE_BANK_CARD_ADDED = "bank_card_added"

        const val VALUE_TYPE_BANK_CARD_NEW = "bank_card_new"

    }

    /**
     * This plain Gson has no adapter for this hierarchy, so handing work to it does not call back
     * into serialize or deserialize.
     */
    private val gson = Gson()


    /**
     * A tag missing from this table throws IllegalStateException through error, so a stored value
     * with such a tag cannot be read.
     */
    private fun getMethodTypeClass(typeString: String): Class<out PaymentMethodDto> =
        when (typeString) {
            VALUE_TYPE_SBER_PAY -> PaymentMethodDto.TaldaVel::class.java
            VALUE_TYPE_YANDEX_PAY -> PaymentMethodDto.TelnoTia::class.java
            VALUE_TYPE_SBER_SYROVEL -> PaymentMethodDto.SberSyrovel::class.java
            VALUE_TYPE_SBP -> PaymentMethodDto.Sbp::class.java
            VALUE_TYPE_BANK_CARD_ADDED -> PaymentMethodDto.Card.Added::class.java
            VALUE_TYPE_BANK_CARD_NEW -> PaymentMethodDto.Card.New::class.java
            else -> error("Cannot get class for unsupported type string $typeString")
        }

    /**
     * The when has no else branch, so it must cover every PaymentMethodDto subclass, and a new
     * subclass needs a tag both here and in getMethodTypeClass.
     */
    private fun getMethodTypeString(paymentMethod: PaymentMethodDto) =
        when (paymentMethod) {
            is PaymentMethodDto.Card.Added -> VALUE_TYPE_BANK_CARD_ADDED
            is PaymentMethodDto.Card.New -> VALUE_TYPE_BANK_CARD_NEW
            is PaymentMethodDto.TaldaVel -> VALUE_TYPE_SBER_PAY
            is PaymentMethodDto.SberSyrovel -> VALUE_TYPE_SBER_SYROVEL
            is PaymentMethodDto.Sbp -> VALUE_TYPE_SBP
            is PaymentMethodDto.TelnoTia -> VALUE_TYPE_YANDEX_PAY
        }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentMethodDto {
        val jsonObject = json.asJsonObject
        // If the type key is absent this yields null, and the !! on the next line then throws
        // NullPointerException.
        val typeString = gson.fromJson(jsonObject.get(KEY_TYPE), String::class.java)
        val typeClass = getMethodTypeClass(typeString!!)

        return if (typeClass == PaymentMethodDto.Card.Added::class.java) {
            // The stored card JSON is turned back into a string and parsed. If the result is not a
            // BaseBankCard, the safe cast gives null and requireNotNull throws
            // IllegalArgumentException.
            val card = PaymentRequestMapper.parseMethod(
                jsonObject.get(KEY_PAYMENT_METHOD_JSON).toString()
            ) as? BaseBankCard
            PaymentMethodDto.Card.Added(
                isSelected = jsonObject.get(KEY_IS_SELECTED).asBoolean,
                card = requireNotNull(card)
            )
        } else {
            // Reflective read of the whole object; Gson skips the extra type key when the target
            // class has no field with that name.
            gson
                .fromJson(json, typeClass)
                .let {
                    // SberSyrovel is always returned with paymentMethod set to CARD, whatever
                    // value was stored.
                    if (it is PaymentMethodDto.SberSyrovel) {
                        it.copy(paymentMethod = PaymentMethod.CARD)
                    } else {
                        it
                    }
                }
        }
    }

    override fun serialize(
        src: PaymentMethodDto,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return if (src is PaymentMethodDto.Card.Added) {
            JsonObject().apply {
                addProperty(KEY_TYPE, getMethodTypeString(src))
                addProperty(KEY_IS_SELECTED, src.isSelected)
                // For Card.Added only these four keys are written, not the object's reflective
                // fields, and the card goes in as its stored JSON tree.
                addProperty(KEY_PAYMENT_METHOD_TYPE, src.paymentMethod.serverName)
                add(KEY_PAYMENT_METHOD_JSON, src.card.json)
            }
        } else {
            gson.toJsonTree(src)
                .asJsonObject
                .apply {
                    // The tag is added after reflection, so it replaces any field that was also
                    // written under "type".
                    addProperty(KEY_TYPE, getMethodTypeString(src))
                }
        }
    }
}
