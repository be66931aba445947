/*
 * Maps the bonus-withdrawal state field by field to a three-key JSON object and back, using keys
 * that match the property names.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState

class SberSbasiboStateSerializer : JsonSerializer<SberSbasiboState>, JsonDeserializer<SberSbasiboState> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SberSbasiboState {
        val jsonObject = json.asJsonObject
        // All three keys are required: a missing key makes the lookup return null, and the
        // following as-call then throws NullPointerException.
        return SberSbasiboState(
            useBonuses = jsonObject[KEY_USE_BONUSES].asBoolean,
            withdrawAmount = jsonObject[KEY_WITHDRAW_AMOUNT].asLong,
            isUserEdited = jsonObject[KEY_IS_USER_EDITED].asBoolean,
        )
    }

    override fun serialize(
        src: SberSbasiboState,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ) = JsonObject().apply {
        addProperty(KEY_USE_BONUSES, src.useBonuses)
        addProperty(KEY_WITHDRAW_AMOUNT, src.withdrawAmount)
        addProperty(KEY_IS_USER_EDITED, src.isUserEdited)
    }

    companion object {
        /**
         * These strings are the stored format, and reading needs all of them, so renaming one
         * makes data written earlier unreadable.
         */
        private const val KEY_USE_BONUSES = "useBonuses"
        private const val KEY_WITHDRAW_AMOUNT = "withdrawAmount"
        private const val KEY_IS_USER_EDITED = "isUserEdited"
    }
}
