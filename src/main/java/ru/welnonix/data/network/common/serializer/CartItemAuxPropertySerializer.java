/*
 * Converts a cart item's aux property to and from a JSON object with one key, for Gson.
 */
package ru.welnonix.data.network.common.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.welnonix.domain.model.order.cart.CartItemAuxProperty;
import ru.welnonix.domain.model.order.cart.ICartItemAuxProperty;

/**
 * A cart item's aux property as {"unique_coupon_id": ...}. The id is read back as the raw JSON
 * text, quotes included (CartItemsSerializer strips them); a missing id reads as "".
 */
public class CartItemAuxPropertySerializer implements JsonSerializer<ICartItemAuxProperty>, JsonDeserializer<ICartItemAuxProperty> {

    private static final String KEY_UNIQUE_COUPON_ID = "unique_coupon_id";

    @Override
    public ICartItemAuxProperty deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        CartItemAuxProperty auxProperty = new CartItemAuxProperty();
        // A JSON value that is not an object throws from getAsJsonObject.
        JsonElement couponId = json.getAsJsonObject().get(KEY_UNIQUE_COUPON_ID);
        // toString gives the element's JSON text, so the string A1 comes back as the four
        // characters "A1" with its quotes, and the number 42 comes back as 42.
        auxProperty.setUniqueCouponId(couponId == null || couponId.isJsonNull() ? "" : couponId.toString());
        return auxProperty;
    }

    @Override
    public JsonElement serialize(ICartItemAuxProperty src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // The id is written as a JSON string, or as JSON null when it is null, and that null reads
        // back as the empty string.
        jsonObject.addProperty(KEY_UNIQUE_COUPON_ID, src.getUniqueCouponId());
        return jsonObject;
    }
}
