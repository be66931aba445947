/*
 * Gson adapter that turns a basket, a list of BasketItem, into a JSON array and back. Each entry
 * holds the commodity, the merge flag, optional source type, coupon and manual type, a timestamp
 * stored under coronasPrice, and a scheme array. The scheme lists address and count pairs gathered
 * recursively from the commodity and its nested groups. Both directions build their own Gson with
 * the commodity, address and coupon adapters before walking the list.
 */
package ru.welnonix.refactor.json.gson_adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.refactor.tmp.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.refactor.tmp.order.BasketCommodityItem;
import ru.welnonix.refactor.tmp.order.BasketItem;
import ru.welnonix.refactor.tmp.order.BasketItemBuilder;
import ru.welnonix.refactor.tmp.order.IBasketItem;
import ru.welnonix.refactor.tmp.order.PrivateCouponId;

public class BasketItemsSerializer implements JsonSerializer<List<BasketItem>>, JsonDeserializer<List<BasketItem>> {
    /**
     * Walks the commodity tree depth-first, writing one scheme entry per address that has a count.
     * A zero count ends the walk at that node, so its nested groups are not visited: if the root
     * count is 0, the scheme is empty even when a sub-commodity has count 2.
     */
    private void addItemToArray(Gson gson, BasketItem groupedItem, ICommodity commodity, JsonArray array) {
        Address address = commodity.getAddress();

        int count = groupedItem.getCountByPath(address);

        if (count == 0)
            return;

        JsonObject jObject = new JsonObject();
        jObject.add("address", gson.toJsonTree(address, Address.class));
        jObject.addProperty("count", count);

        array.add(jObject);

        // Recurse into the commodities of every nested group
        for (CommodityGroup group : commodity.getNestedGroups()) {
            for (ICommodity subCommodity : group.getCommodities()) {
                addItemToArray(gson, groupedItem, subCommodity, array);
            }
        }
    }

    @Override
    public List<BasketItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<BasketItem> basketItems = new ArrayList<>();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ICommodity.class, new CommoditySerializer());
        gsonBuilder.registerTypeAdapter(Address.class, new AddressSerializer());
        gsonBuilder.registerTypeAdapter(PrivateCouponId.class, new BasketItemAuxPropertySerializer());

        Gson gson = gsonBuilder.create();


        JsonArray array = json.getAsJsonArray();

        for (JsonElement jGroupedItem : array) {
            JsonObject jBasketItem = jGroupedItem.getAsJsonObject();

            ICommodity commodity = gson.fromJson(jBasketItem.get("commodity"), ICommodity.class);
            // A missing merge or scheme key makes get return null, and the chained getAsBoolean or
            // getAsJsonArray call then throws; the merge value becomes the item's mandatory flag.
            boolean isMandatory = jBasketItem.get("merge").getAsBoolean();
            BasketCommodityItem basketItem = new BasketCommodityItem(commodity, isMandatory, 0);

            JsonElement aux_property = jBasketItem.get("aux_property");

            if (aux_property != null) {
                PrivateCouponId auxPropertyVal = gson.fromJson(aux_property, PrivateCouponId.class);

                BasketItemBuilder basketItemDataBuilder = new BasketItemBuilder();
                // Any double quote characters are stripped from the coupon id, so a stored value
                // of "\"A1\"" becomes A1 before it reaches the builder.
                basketItemDataBuilder.setCouponId(auxPropertyVal.getValue().replaceAll("\"", ""));

                basketItem.setItemData(basketItemDataBuilder);
            }

            JsonArray jScheme = jBasketItem.get("scheme").getAsJsonArray();

            for (JsonElement schemeElem : jScheme) {
                JsonObject obj = schemeElem.getAsJsonObject();

                Address address = gson.fromJson(obj.get("address"), Address.class);
                // When the count key is missing, Gson returns null for the null element, and the
                // next line stores 0 for that address.
                Integer count = gson.fromJson(obj.get("count"), Integer.class);

                basketItem.setCountByPath(address, (count != null) ? count : 0);
            }

            JsonElement jManuallySetType = jBasketItem.get("manuallySetType");
            if (jManuallySetType != null) {
                basketItem.setManuallySetType(IBasketItem.OrderItemType.getType(jManuallySetType.getAsString()));
            }

            JsonElement jSourceType = jBasketItem.get("sourceType");
            if (jSourceType != null) {
                String sourceTypeStr = jSourceType.getAsString();
                basketItem.setSourceType(SourceType.Companion.getBy(sourceTypeStr));
            }

            JsonElement jCoronasPrice= jBasketItem.get("coronasPrice");
            if(jCoronasPrice != null)
            {
                // The coronasPrice value is read as a long and stored as the item's timestamp,
                // matching what serialize writes under that key.
                basketItem.setTimeStamp(jCoronasPrice.getAsLong());
            }

            // build() is called only after all scheme counts and optional fields are set, so the
            // built item reflects the whole entry.
            basketItems.add(basketItem.build());
        }

        return basketItems;
    }

    @Override
    public JsonElement serialize(List<BasketItem> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray groupedItemsArray = new JsonArray();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ICommodity.class, new CommoditySerializer());
        gsonBuilder.registerTypeAdapter(Address.class, new AddressSerializer());
        gsonBuilder.registerTypeAdapter(PrivateCouponId.class, new BasketItemAuxPropertySerializer());

        Gson gson = gsonBuilder.create();

        for (BasketItem groupedItem : src) {
            // Temporary items are left out of the output entirely, so they do not come back after
            // a save and load round trip.
            if (groupedItem.isTemporary()) {
                continue;
            }

            JsonObject jObject = new JsonObject();

            ICommodity commodity = groupedItem.getCommodity();

            JsonElement jCommodity = gson.toJsonTree(commodity, ICommodity.class);

            jObject.add("commodity", jCommodity);
            jObject.addProperty("merge", groupedItem.isMandatory());

            // The source type is written only when set; deserialize then skips the key and leaves
            // the item's default.
            if(groupedItem.getSourceType() != null) {
                jObject.addProperty("sourceType", groupedItem.getSourceType().getSource());
            }

            if (groupedItem.getOptionalItemData().isPresent()) {
                jObject.add("aux_property", gson.toJsonTree(groupedItem.getOptionalItemData().get(), PrivateCouponId.class));
            }

            JsonArray jContent = new JsonArray();

            // The scheme starts at the item's own commodity, whose address is the root of the
            // recursion in addItemToArray.
            addItemToArray(gson, groupedItem, commodity, jContent);

            jObject.add("scheme", jContent);

            if (groupedItem.getManuallySetType() != null) {
                jObject.addProperty("manuallySetType", groupedItem.getManuallySetType().getTypeStr());
            }

            // The timestamp is always written, unlike the optional keys above, so every saved
            // entry has coronasPrice.
            jObject.addProperty("coronasPrice", groupedItem.getTimeStamp());

            groupedItemsArray.add(jObject);
        }

        return groupedItemsArray;
    }
}
