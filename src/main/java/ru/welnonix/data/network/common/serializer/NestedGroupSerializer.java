/*
 * Converts a list of nested groups to and from a JSON array in which each element holds a group
 * object and a commodities array. Both directions build their own Gson with adapters for
 * ICommodity and IGroup, so the group part goes through GroupInterfaceSerializer. Deserializing
 * wraps each decoded group in a NestedGroup and then adds its commodities one by one in array
 * order.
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

import ru.welnonix.domain.model.menu.commodity.Commodity;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.domain.model.menu.group.NestedGroup;

public class NestedGroupSerializer implements JsonSerializer, JsonDeserializer {

    @Override
    public List deserialize(JsonElement element, Type object,
                     JsonDeserializationContext context) {
        JsonArray jsonArray = element.getAsJsonArray();
        List<NestedGroup> deserializedGroups = new ArrayList<>();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ICommodity.class, new CommoditySerializer())
                .registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer())
                .create();

        for (JsonElement groupEl : jsonArray) {
            JsonObject jsonObject = groupEl.getAsJsonObject();

            NestedGroup nestedGroup =
                        new NestedGroup(gson.fromJson(
                                jsonObject.get("group"),
                                IGroup.class
                        ));

            // commodities must be present as an array; getAsJsonArray returns null for a missing
            // key, and the loop then throws NullPointerException.
            JsonArray jArray = jsonObject.getAsJsonArray("commodities");

            for (JsonElement el : jArray) {
                // Commodities are read as the concrete Commodity class, so the adapter registered
                // for the ICommodity interface is not used for them.
                nestedGroup.addCommodity(gson.fromJson(el, Commodity.class));
            }

            deserializedGroups.add(nestedGroup);
        }

        return deserializedGroups;
    }

    public JsonElement serializeGroups(List groups, Type type, JsonSerializationContext jsonSerializationContext) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ICommodity.class, new CommoditySerializer())
                .registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer())
                .create();

        JsonArray jsonArray = new JsonArray();

        for (INestedGroup group : (List<INestedGroup>) groups) {
            JsonObject nestedGroup = new JsonObject();
            JsonArray commodityArray = new JsonArray();

            // The nested group itself is written under the IGroup type, so only what
            // GroupInterfaceSerializer emits for it lands in group.
            nestedGroup.add("group", gson.toJsonTree(group, IGroup.class));

            for (ICommodity commodity : group.getCommodities()) {
                // Without an explicit type, toJsonTree uses the commodity's runtime class; reading
                // pairs this with the concrete Commodity class.
                commodityArray.add(gson.toJsonTree(commodity));
            }

            nestedGroup.add("commodities", commodityArray);

            jsonArray.add(nestedGroup);
        }

        return jsonArray;
    }

    @Override
    public JsonElement serialize(Object object, Type type,
            JsonSerializationContext jsonSerializationContext) {

        return serializeGroups((List) object, type, jsonSerializationContext);
    }
}
