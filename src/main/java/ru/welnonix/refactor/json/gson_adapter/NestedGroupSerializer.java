/*
 * Gson adapter for a list of CommodityGroup, stored as a JSON array of objects that each pair a
 * group with its commodity array. Deserialization rebuilds each entry as a NestedGroupImpl around
 * the decoded IGroup and adds its commodities in array order. Both directions build a private Gson
 * with the commodity and group interface adapters for each call.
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

import ru.welnonix.refactor.tmp.commodity.Commodity;
import ru.welnonix.refactor.tmp.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.refactor.tmp.group.IGroup;
import ru.welnonix.refactor.tmp.group.NestedGroupImpl;

public class NestedGroupSerializer implements JsonSerializer<List<CommodityGroup>>, JsonDeserializer<List<CommodityGroup>> {
    @Override
    public List<CommodityGroup> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-array input makes getAsJsonArray throw, so callers must pass the array form that
        // serialize produces.
        JsonArray array = json.getAsJsonArray();

        List<CommodityGroup> nestedGroups = new ArrayList<>();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ICommodity.class, new CommoditySerializer());
        gsonBuilder.registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer());

        Gson gson = gsonBuilder.create();

        for (JsonElement jNestedGroup : array) {
            JsonObject jObject = jNestedGroup.getAsJsonObject();

            // The group part goes through the IGroup adapter; the resulting NestedGroupImpl starts
            // empty and is filled by the loop below.
            NestedGroupImpl nestedGroup = new NestedGroupImpl(gson.fromJson(jObject.get("group"), IGroup.class));

            // A missing commodities key yields null here, and the for loop over it would then
            // throw.
            JsonArray commodities = jObject.getAsJsonArray("commodities");

            for (JsonElement jCommodity : commodities) {
                // Each commodity is read as the concrete Commodity class, so the adapter
                // registered for ICommodity is not used on this path.
                Commodity commodity = gson.fromJson(jCommodity, Commodity.class);

                nestedGroup.addCommodity(commodity);
            }

            nestedGroups.add(nestedGroup);
        }

        return nestedGroups;
    }

    @Override
    public JsonElement serialize(List<CommodityGroup> src, Type typeOfSrc, JsonSerializationContext context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ICommodity.class, new CommoditySerializer());
        gsonBuilder.registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer());

        Gson gson = gsonBuilder.create();

        JsonArray nestedGroups = new JsonArray();

        for (CommodityGroup commodityGroup : src) {
            JsonObject jObject = new JsonObject();

            JsonArray jCommodities = new JsonArray();

            // Declaring the type as IGroup routes the group through GroupInterfaceSerializer
            // rather than Gson's reflection over CommodityGroup.
            jObject.add("group", gson.toJsonTree(commodityGroup, IGroup.class));

            for (ICommodity commodity : commodityGroup.getCommodities()) {
                // With no type argument, Gson uses the commodity's runtime class, so the
                // ICommodity adapter is skipped and the output matches the Commodity read in
                // deserialize.
                jCommodities.add(gson.toJsonTree(commodity));
            }

            jObject.add("commodities", jCommodities);

            nestedGroups.add(jObject);
        }

        return nestedGroups;
    }
}
