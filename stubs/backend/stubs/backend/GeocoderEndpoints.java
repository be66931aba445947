// Stands in for the app's geocoder proxy (the base URL of GeocoderApiClient; app.network.api.YandexApi):
// addresses by point and by text, suggestions and the guest service key, from the houses of data.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The proxy takes the user's token or a service key in x-burgerking-token (401 otherwise). /request
 * answers YandexAddressResponse: with geocode "latitude,longitude" the nearest house, with text the
 * houses whose address holds every word. /suggest answers YandexSuggestionsResponse, ranked by
 * distance from ll ("longitude,latitude"). /service-key hands out a key that the proxy then accepts.
 */
final class GeocoderEndpoints {

    static final String SERVICE_KEYS = "service_keys";

    private GeocoderEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/service-key", request -> serviceKey(store));
        router.get("/request", request -> geocode(store, request));
        router.get("/suggest", request -> suggest(store, request));
    }

    private static Reply serviceKey(BackendStore store) {
        String key = Accounts.randomHex(32);
        store.update(SERVICE_KEYS, keys -> {
            keys.addProperty(key, true);
            return null;
        });
        JsonObject code = new JsonObject();
        code.addProperty("code", key);
        JsonObject response = new JsonObject();
        response.add("response", code);
        return Reply.json(200, response);
    }

    private static void authorize(BackendStore store, Request request) {
        String token = request.header(ActionEndpoints.TOKEN_HEADER);
        if (token != null && store.update(SERVICE_KEYS, keys -> keys.has(token))) {
            return;
        }
        Accounts.userId(store, request);
    }

    private static String addressText(JsonObject house) {
        return Accounts.str(house, "city") + ", " + Accounts.str(house, "street") + ", " + Accounts.str(house, "house");
    }

    private static double[] pair(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<JsonObject> matching(BackendStore store, String text) {
        List<JsonObject> result = new ArrayList<>();
        String[] words = text.toLowerCase(Locale.ROOT).split("[\\s,]+");
        for (JsonElement element : store.array("geocoder")) {
            String address = addressText(element.getAsJsonObject()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= word.isEmpty() || address.contains(word);
            }
            if (all) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private static Reply geocode(BackendStore store, Request request) {
        authorize(store, request);
        String geocode = request.query("geocode");
        if (geocode == null || geocode.trim().isEmpty()) {
            throw new Request.BadRequest("Parameter geocode is required");
        }
        double[] point = pair(geocode);
        List<JsonObject> houses;
        if (point != null) {
            houses = new ArrayList<>();
            store.array("geocoder").forEach(house -> houses.add(house.getAsJsonObject()));
            houses.sort(Comparator.comparingDouble(house -> distance(house, point[0], point[1])));
            houses.removeIf(house -> distance(house, point[0], point[1]) > 1000);
        } else {
            houses = matching(store, geocode);
        }
        long results = request.queryLong("results") == null ? 10 : request.queryLong("results");
        JsonArray members = new JsonArray();
        for (JsonObject house : houses.subList(0, (int) Math.min(results, houses.size()))) {
            JsonArray components = new JsonArray();
            if (house.has("country")) {
                components.add(component("country", Accounts.str(house, "country")));
            }
            components.add(component("locality", Accounts.str(house, "city")));
            components.add(component("street", Accounts.str(house, "street")));
            components.add(component("house", Accounts.str(house, "house")));
            JsonObject address = new JsonObject();
            address.add("Components", components);
            address.addProperty("formatted", addressText(house));
            JsonObject geocoderMeta = new JsonObject();
            geocoderMeta.add("Address", address);
            geocoderMeta.addProperty("text", addressText(house));
            JsonObject meta = new JsonObject();
            meta.add("GeocoderMetaData", geocoderMeta);
            JsonObject pos = new JsonObject();
            pos.addProperty("pos", house.get("longitude").getAsDouble() + " " + house.get("latitude").getAsDouble());
            JsonObject geoObject = new JsonObject();
            geoObject.add("metaDataProperty", meta);
            geoObject.add("Point", pos);
            JsonObject member = new JsonObject();
            member.add("GeoObject", geoObject);
            members.add(member);
        }
        JsonObject found = new JsonObject();
        found.addProperty("found", houses.size());
        JsonObject collectionMeta = new JsonObject();
        collectionMeta.add("GeocoderResponseMetaData", found);
        JsonObject collection = new JsonObject();
        collection.add("metaDataProperty", collectionMeta);
        collection.add("featureMember", members);
        JsonObject inner = new JsonObject();
        inner.add("GeoObjectCollection", collection);
        JsonObject response = new JsonObject();
        response.add("response", inner);
        return Reply.json(200, response);
    }

    private static JsonObject component(String kind, String name) {
        JsonObject component = new JsonObject();
        component.addProperty("kind", kind);
        component.addProperty("name", name);
        return component;
    }

    private static double distance(JsonObject house, double lat, double lon) {
        return RestaurantEndpoints.distanceMeters(lat, lon, house.get("latitude").getAsDouble(), house.get("longitude").getAsDouble());
    }

    private static Reply suggest(BackendStore store, Request request) {
        authorize(store, request);
        String text = request.query("text");
        if (text == null) {
            throw new Request.BadRequest("Parameter text is required");
        }
        double[] ll = request.query("ll") == null ? null : pair(request.query("ll"));
        List<JsonObject> houses = matching(store, text);
        if (ll != null) {
            houses.sort(Comparator.comparingDouble(house -> distance(house, ll[1], ll[0])));
        }
        JsonArray data = new JsonArray();
        for (JsonObject house : houses) {
            JsonObject item = new JsonObject();
            JsonObject pos = new JsonObject();
            pos.add("lat", house.get("latitude"));
            pos.add("lon", house.get("longitude"));
            item.add("pos", pos);
            JsonObject title = new JsonObject();
            title.addProperty("text", Accounts.str(house, "street") + ", " + Accounts.str(house, "house"));
            item.add("title", title);
            JsonObject subtitle = new JsonObject();
            subtitle.addProperty("text", Accounts.str(house, "city"));
            item.add("subtitle", subtitle);
            if (ll != null) {
                double meters = distance(house, ll[1], ll[0]);
                JsonObject distance = new JsonObject();
                distance.addProperty("text", meters < 1000 ? Math.round(meters) + " м" : String.format(Locale.ROOT, "%.1f км", meters / 1000));
                distance.addProperty("value", meters);
                item.add("distance", distance);
            }
            JsonArray components = new JsonArray();
            JsonArray locality = new JsonArray();
            locality.add("LOCALITY");
            JsonArray street = new JsonArray();
            street.add("STREET");
            JsonArray houseKind = new JsonArray();
            houseKind.add("HOUSE");
            if (house.has("country")) {
                JsonArray country = new JsonArray();
                country.add("COUNTRY");
                components.add(suggestComponent(Accounts.str(house, "country"), country));
            }
            components.add(suggestComponent(Accounts.str(house, "city"), locality));
            components.add(suggestComponent(Accounts.str(house, "street"), street));
            components.add(suggestComponent(Accounts.str(house, "house"), houseKind));
            JsonObject address = new JsonObject();
            address.addProperty("formatted_address", addressText(house));
            address.add("component", components);
            item.add("address", address);
            data.add(item);
        }
        JsonObject inner = new JsonObject();
        inner.add("data", data);
        JsonObject response = new JsonObject();
        response.add("response", inner);
        return Reply.json(200, response);
    }

    private static JsonObject suggestComponent(String name, JsonArray kind) {
        JsonObject component = new JsonObject();
        component.addProperty("name", name);
        component.add("kind", kind);
        return component;
    }
}
