/*
 * Converts a list of pairs, each a group and a public id, to and from a JSON array of objects with
 * group and public keys. Both directions build a Gson with GroupInterfaceSerializer for IGroup and
 * PublicIdSerializer for IPublicId, and element order is kept both ways.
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

import ru.welnonix.domain.model.common.IPublicId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.domain.model.menu.group.IGroup;
public class PathSerializer implements JsonSerializer, JsonDeserializer {

    @Override
    public List deserialize(JsonElement element, Type object,
                        JsonDeserializationContext context) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer())
                .registerTypeAdapter(IPublicId.class, new PublicIdSerializer())
                .create();

        JsonArray jsonArray = element.getAsJsonArray();

        // A missing group or public key decodes to null through Gson, so a pair can hold null
        // parts.
        List<Pair<IGroup,IPublicId>> paths = new ArrayList<>();

        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            paths.add(Pair.create(
                    gson.fromJson(
                            jsonObject.get("group"),
                            IGroup.class
                    ),
                    gson.fromJson(
                            jsonObject.get("public"),
                            IPublicId.class
                    )
            ));
        }

        return paths;
    }

    public JsonElement serializePaths(List paths, Type type, JsonSerializationContext jsonSerializationContext) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer())
                .registerTypeAdapter(IPublicId.class, new PublicIdSerializer())
                .create();

        JsonArray jsonArray = new JsonArray();

        // The cast is unchecked; an element that is not a Pair fails with ClassCastException when
        // the loop reads it.
        for (Pair<IGroup,IPublicId> item : (List<Pair<IGroup,IPublicId>>)paths) {
            JsonObject path = new JsonObject();

            path.add("group", gson.toJsonTree(item.first, IGroup.class));
            // first goes under group and second under public, the same keys that deserialize
            // passes back into Pair.create.
            path.add("public", gson.toJsonTree(item.second, IPublicId.class));

            jsonArray.add(path);
        }

        return jsonArray;
    }

    @Override
    public JsonElement serialize(Object object, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        // Delegates to serializePaths, which ignores the type and context it is given.
        return serializePaths((List) object, type, jsonSerializationContext);
    }
}
