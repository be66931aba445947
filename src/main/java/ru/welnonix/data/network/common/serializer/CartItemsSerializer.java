/*
 * Converts a list of cart items to and from a JSON array. Each item becomes an object holding
 * modificationId, commodity and merge, the optional keys sourceType, aux_property,
 * deliveryOfferItem and dish_taste, coronasPrice, and a scheme array of address and count pairs
 * gathered from the commodity tree. Both directions build their own Gson with the same four
 * adapters, so nested values go through those serializers rather than the caller's context.
 * Reading creates each item from its root commodity, restores the counts by applying every scheme
 * entry to its address, and stores a copy of the result.
 */
package ru.welnonix.data.network.common.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.welnonix.domain.model.address.IAddress;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.domain.model.menu.DishTaste;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem;
import ru.welnonix.domain.model.order.cart.CartItem;
import ru.welnonix.domain.model.order.cart.CartItemAuxProperty;
import ru.welnonix.domain.model.order.cart.ICartItem;
import ru.welnonix.domain.model.order.cart.ICartItemAuxProperty;

/**
 * Both interfaces are used raw: serialize casts its input to a List and each element to ICartItem,
 * so this adapter fits only a list of cart items.
 */
public class CartItemsSerializer implements JsonSerializer, JsonDeserializer {

    // Recursively writes the count of every commodity in the tree that is present in the cart item
    private void writeSchemeItems(Gson gson, ICartItem cartItem, ICommodity commodity, JsonArray schemeArray) {
        IAddress address = commodity.getAddress();

        int count = cartItem.getCommodityCount(address);

        // Returning here also skips every nested group below this commodity, so a child is written
        // only when each commodity on the path from the root has a nonzero count.
        if (count == 0) return;

        JsonObject schemeItem = new JsonObject();

        schemeItem.add("address", gson.toJsonTree(address, IAddress.class));
        schemeItem.addProperty("count", count);

        schemeArray.add(schemeItem);

        // The parent entry is appended before the recursion, so the array lists the tree
        // depth-first with each commodity ahead of its nested commodities.
        for (INestedGroup group : commodity.getNestedGroups()) {
            for (ICommodity nestedCommodity : group.getCommodities()) {
                writeSchemeItems(gson, cartItem, nestedCommodity, schemeArray);
            }
        }
    }

    @Override
    public List deserialize(JsonElement element, Type object,
                            JsonDeserializationContext context) {
        List<ICartItem> cartItems = new ArrayList<>();

        // A fresh Gson is built on every call and the given context is never used.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ICommodity.class, new CommoditySerializer())
                .registerTypeAdapter(IAddress.class, new AddressSerializer())
                .registerTypeAdapter(ICartItemAuxProperty.class, new CartItemAuxPropertySerializer())
                .registerTypeAdapter(LocalId.class, new LocalIdSerializer())
                .create();

        JsonArray jsonArray = element.getAsJsonArray();

        // Each array element must be a JSON object; getAsJsonObject throws IllegalStateException
        // for anything else, which aborts the whole list.
        for (JsonElement jsonElement : jsonArray) {
            JsonObject cartItemJson = jsonElement.getAsJsonObject();

            IId modificationId = gson.fromJson(
                    cartItemJson.get("modificationId"),
                    LongId.class
            );

            ICommodity rootCommmodity = gson.fromJson(
                    cartItemJson.get("commodity"),
                    ICommodity.class
            );

            // The item starts from the root commodity and the stored merge flag, and its counts
            // are filled in from the scheme array below. merge is required, since get returns null
            // for a missing key and getAsBoolean on that null throws NullPointerException.
            ICartItem cartItem =
                    new CartItem(
                            rootCommmodity,
                            cartItemJson.get("merge").getAsBoolean(),
                            modificationId,
                            null, 0);

            JsonElement auxPropertyJson = cartItemJson.get("aux_property");
            if (auxPropertyJson != null) {
                ICartItemAuxProperty iAux = gson.fromJson(auxPropertyJson, ICartItemAuxProperty.class);
                CartItemAuxProperty auxProperty = new CartItemAuxProperty();
                // Every double-quote character is removed from the decoded coupon id, so an id
                // stored as quote, A1, quote ends up as A1; a null id throws NullPointerException
                // here.
                auxProperty.setUniqueCouponId(iAux.getUniqueCouponId().replaceAll("\"", ""));
                cartItem.setAuxProperty(auxProperty);
            }

            // scheme is required and must be an array; a missing key throws NullPointerException
            // before any count is applied.
            JsonArray items = cartItemJson.get("scheme").getAsJsonArray();

            for (JsonElement itemElement : items) {
                JsonObject item = itemElement.getAsJsonObject();

                IAddress address = gson.fromJson(
                        item.get("address"),
                        IAddress.class
                );

                Integer count = gson.fromJson(
                        item.get("count"),
                        Integer.class
                );

                // Gson returns null for a JSON null or an absent count, and such an entry is then
                // applied with a count of 0.
                if (count == null) {
                    count = 0;
                }

                cartItem.incrementByAddress(address, count);
            }

            // deliveryOfferItem, sourceType, coronasPrice and dish_taste are each applied only
            // when their key is present.
            if (cartItemJson.get("deliveryOfferItem") != null)
                cartItem.setDeliveryOfferItem(gson.fromJson(
                        cartItemJson.get("deliveryOfferItem"),
                        CartDeliveryOfferItem.class));

            if (cartItemJson.get("sourceType") != null) {
                String sourceName = cartItemJson.get("sourceType").getAsString();
                SourceType sourceType = SourceType.Companion.getBy(sourceName);
                cartItem.setSourceType(sourceType);
            }

            if (cartItemJson.get("coronasPrice") != null)
                cartItem.setCoronasPrice(
                        cartItemJson.get("coronasPrice").getAsLong());

            // Once dish_taste is present, its id, name and is_preselected fields are all required;
            // a missing one throws NullPointerException.
            if (cartItemJson.get("dish_taste") != null) {
                final JsonObject jsonObject = cartItemJson.get("dish_taste").getAsJsonObject();
                long id = jsonObject.get("id").getAsLong();
                String name = jsonObject.get("name").getAsString();
                boolean isPreselected = jsonObject.get("is_preselected").getAsBoolean();
                cartItem.setTaste(new DishTaste(id, name, isPreselected));
            }

            // The list receives the result of copy(false), not the item built above.
            cartItems.add(cartItem.copy(false));
        }

        return cartItems;
    }

    public JsonElement serializeItems(List items, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonArray jsonArray = new JsonArray();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ICommodity.class, new CommoditySerializer())
                .registerTypeAdapter(IAddress.class, new AddressSerializer())
                .registerTypeAdapter(ICartItemAuxProperty.class, new CartItemAuxPropertySerializer())
                .registerTypeAdapter(LocalId.class, new LocalIdSerializer())
                .create();

        for (ICartItem item : (List<ICartItem>) items) {
            JsonObject cartItem = new JsonObject();

            ICommodity commodity = item.getRootCommodity();

            // The modifier id is cast to LongId, so any other IId implementation throws
            // ClassCastException here; a null id passes the cast.
            cartItem.add("modificationId",
                    gson.toJsonTree((LongId) item.getModifierId(), LongId.class));

            cartItem.add("commodity", gson.toJsonTree(commodity, ICommodity.class));

            cartItem.addProperty("merge", item.isMergeAllowed());
            if (item.getSourceType() != null) cartItem.addProperty("sourceType", item.getSourceType().getSource());
            if (item.getAuxProperty().isPresent())
                cartItem.add("aux_property", gson.toJsonTree(item.getAuxProperty().get(), ICartItemAuxProperty.class));

            JsonArray schemeItems = new JsonArray();

            // The walk starts at the root commodity, so a root with a count of zero yields an
            // empty scheme array.
            writeSchemeItems(gson, item, commodity, schemeItems);

            cartItem.add("scheme", schemeItems);

            if (item.getDeliveryOfferItem() != null) {
                cartItem.add("deliveryOfferItem", gson.toJsonTree(item.getDeliveryOfferItem(), CartDeliveryOfferItem.class));
            }

            // Written on every item, while reading treats coronasPrice as optional.
            cartItem.addProperty("coronasPrice", item.getCoronasPrice());

            if (item.getTaste() != null) {
                JsonObject object = new JsonObject();
                object.add("id", gson.toJsonTree(item.getTaste().getId(), Long.class));
                object.addProperty("name", item.getTaste().getName());
                object.addProperty("is_preselected", item.getTaste().isPreselected());
                cartItem.add("dish_taste", object);
            }

            jsonArray.add(cartItem);
        }

        return jsonArray;
    }

    @Override
    public JsonElement serialize(Object object, Type type,
            JsonSerializationContext jsonSerializationContext) {

        // Delegates to serializeItems, which ignores the type and context it is given.
        return serializeItems((List) object, type, jsonSerializationContext);
    }
}
