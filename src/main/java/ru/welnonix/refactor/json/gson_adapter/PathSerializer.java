/*
 * Gson adapter for a path, a list of (IGroup, IPublicId) pairs, stored as a JSON array of objects
 * with group and public keys. Order is kept in both directions. Each call builds its own Gson with
 * the group and public id interface adapters, so the two halves of a pair are encoded through
 * those adapters.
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

import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.refactor.tmp.group.IGroup;

public class PathSerializer implements JsonSerializer<List<Pair<IGroup, IPublicId>>>,
                                        JsonDeserializer<List<Pair<IGroup, IPublicId>>> {
    @Override
    public List<Pair<IGroup, IPublicId>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer());
        gsonBuilder.registerTypeAdapter(IPublicId.class, new PublicIdSerializer());

        Gson gson = gsonBuilder.create();

        // The input must be a JSON array whose elements are objects; any other shape makes these
        // getAs calls throw.
        JsonArray jPath = json.getAsJsonArray();

        List<Pair<IGroup, IPublicId>> path = new ArrayList<>();

        for (JsonElement jPathItem : jPath) {
            JsonObject jObject = jPathItem.getAsJsonObject();
            // If the group or public key is missing, get returns null, and Gson's fromJson returns
            // null for it, so that half of the pair is null.
            Pair<IGroup, IPublicId> pathItem = Pair.create(gson.fromJson(jObject.get("group"), IGroup.class),
                                                        gson.fromJson(jObject.get("public"), IPublicId.class));

            path.add(pathItem);
        }

        return path;
    }

    @Override
    public JsonElement serialize(List<Pair<IGroup, IPublicId>> src, Type typeOfSrc, JsonSerializationContext context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(IGroup.class, new GroupInterfaceSerializer());
        gsonBuilder.registerTypeAdapter(IPublicId.class, new PublicIdSerializer());

        Gson gson = gsonBuilder.create();

        JsonArray jPath = new JsonArray();

        for (Pair<IGroup, IPublicId> pathItem : src) {
            JsonObject jObject = new JsonObject();

            // Both halves are written with their interface types so the registered adapters are
            // used; a null half is written as JSON null.
            jObject.add("group", gson.toJsonTree(pathItem.first, IGroup.class));
            jObject.add("public", gson.toJsonTree(pathItem.second, IPublicId.class));

            jPath.add(jObject);
        }

        return jPath;
    }
}
