/*
 * Gson adapter for PrivateCouponId that writes the coupon as {"unique_coupon_id": value}. On
 * reading, it puts the stored element into a new BasketItemBuilder through setCouponId. It returns
 * that builder as the PrivateCouponId, so the deserialized object is always a BasketItemBuilder,
 * whatever implementation was written.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.welnonix.refactor.tmp.order.BasketItemBuilder
import ru.welnonix.refactor.tmp.order.PrivateCouponId
import java.lang.reflect.Type

class BasketItemAuxPropertySerializer: JsonSerializer<PrivateCouponId>, JsonDeserializer<PrivateCouponId> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PrivateCouponId {
        val jsonObject = json.asJsonObject
        val builder = BasketItemBuilder()
        builder.setCouponId(jsonObject.get("unique_coupon_id").toString())
        return builder
    }

    override fun serialize(src: PrivateCouponId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("unique_coupon_id", src.value)
        return jsonObject
    }

}
