// Stands in for the app's backend (orderapp server): the restaurant calls (IApiRest
// /api/v3/restaurant/list and /api/v1/restaurants/getByCoords, used through RestaurantsRemoteDataSource).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * List: {"list":[JsonRestaurantV3]}, narrowed by ?ids=1,2 and ?fields=id,hash (JsonRestaurantV3HashList)
 * or ?fields=id,sb_syrovel (JsonRestaurantV3SyrovelList). Each restaurant's "hash" is the hash of
 * its data, and the list's X-Response-Hash (also on HEAD) is the hash of all of them, so the app
 * fetches again exactly the restaurants whose data changed. By coordinates: the nearest restaurant
 * in the JsonRestaurant shape, with is_active, open_time, close_time and round_the_clock worked out
 * from its hall timetable at the restaurant's current local time, and is_delivery from its delivery
 * areas.
 */
final class RestaurantEndpoints {

    private RestaurantEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v3/restaurant/list", request -> list(store, request));
        router.get("/api/v1/restaurants/getByCoords", request -> byCoordinates(store, request));
    }

    /** Restaurants of the data file, each with its computed "hash". */
    static JsonArray restaurants(BackendStore store) {
        JsonArray restaurants = store.array("restaurants");
        for (JsonElement element : restaurants) {
            JsonObject restaurant = element.getAsJsonObject();
            restaurant.remove("hash");
            restaurant.addProperty("hash", BackendStore.hash(restaurant));
        }
        return restaurants;
    }

    static JsonObject findRestaurant(BackendStore store, long id) {
        for (JsonElement element : restaurants(store)) {
            JsonObject restaurant = element.getAsJsonObject();
            if (restaurant.has("id") && restaurant.get("id").getAsLong() == id) {
                return restaurant;
            }
        }
        return null;
    }

    /** The first restaurant whose delivery areas hold the point, or null. */
    static JsonObject deliveringTo(BackendStore store, double lat, double lon) {
        for (JsonElement element : restaurants(store)) {
            JsonObject restaurant = element.getAsJsonObject();
            JsonElement areas = restaurant.get("areas");
            if (areas != null && areas.isJsonArray() && inAnyArea(areas.getAsJsonArray(), lat, lon)) {
                return restaurant;
            }
        }
        return null;
    }

    /** Whether the restaurant's hall is open now, at its local time. */
    static boolean isOpenNow(BackendStore store, JsonObject restaurant) {
        return asCheckAddressResponse(store, restaurant, 0, 0).get("is_active").getAsBoolean();
    }

    private static Reply list(BackendStore store, Request request) {
        JsonArray all = restaurants(store);
        Set<String> ids = new LinkedHashSet<>(request.queryList("ids"));
        List<String> fields = request.queryList("fields");
        JsonArray list = new JsonArray();
        for (JsonElement element : all) {
            JsonObject restaurant = element.getAsJsonObject();
            if (!ids.isEmpty() && !ids.contains(restaurant.get("id").getAsString())) {
                continue;
            }
            if (fields.isEmpty()) {
                list.add(restaurant);
            } else {
                JsonObject narrowed = new JsonObject();
                for (String field : fields) {
                    if (restaurant.has(field)) {
                        narrowed.add(field, restaurant.get(field));
                    }
                }
                list.add(narrowed);
            }
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        JsonArray hashes = new JsonArray();
        for (JsonElement element : all) {
            hashes.add(element.getAsJsonObject().get("hash"));
        }
        return Reply.ok(response).header(MenuEndpoints.HASH_HEADER, BackendStore.hash(hashes));
    }

    private static Reply byCoordinates(BackendStore store, Request request) {
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        if (lat == null || lon == null) {
            throw new Request.BadRequest("Parameters lat and lon are required");
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : restaurants(store)) {
            JsonObject restaurant = element.getAsJsonObject();
            if (!restaurant.has("latitude") || !restaurant.has("longitude")) {
                continue;
            }
            double distance = distanceMeters(lat, lon,
                restaurant.get("latitude").getAsDouble(), restaurant.get("longitude").getAsDouble());
            if (distance < best) {
                best = distance;
                nearest = restaurant;
            }
        }
        if (nearest == null) {
            throw new Request.BadRequest(404, "No restaurant found");
        }
        return Reply.ok(asCheckAddressResponse(store, nearest, lat, lon));
    }

    /** JsonRestaurant keeps parking_layout as a string and has no areas list; the rest of the keys match. */
    private static JsonObject asCheckAddressResponse(BackendStore store, JsonObject restaurant, double lat, double lon) {
        JsonObject result = restaurant.deepCopy();
        JsonElement parking = result.remove("parking_layout");
        if (parking != null && !parking.isJsonNull()) {
            result.addProperty("parking_layout", Reply.GSON.toJson(parking));
        }
        JsonElement areas = result.remove("areas");
        result.addProperty("is_delivery", areas != null && areas.isJsonArray() && inAnyArea(areas.getAsJsonArray(), lat, lon));

        ZoneId zone = restaurant.has("timezone") && !restaurant.get("timezone").getAsString().isEmpty()
            ? ZoneId.of(restaurant.get("timezone").getAsString())
            : SystemEndpoints.serverZone(store);
        ZonedDateTime now = ZonedDateTime.now(zone);
        JsonObject today = hallDay(restaurant, now.getDayOfWeek());
        boolean allDay = today != null && bool(today, "isAllTime");
        boolean open = false;
        if (today != null && bool(today, "isActive")) {
            if (allDay) {
                open = true;
            } else if (today.has("timeFrom") && today.has("timeTill")) {
                LocalTime from = LocalTime.parse(today.get("timeFrom").getAsString());
                LocalTime till = LocalTime.parse(today.get("timeTill").getAsString());
                LocalTime time = now.toLocalTime();
                open = from.isBefore(till)
                    ? !time.isBefore(from) && time.isBefore(till)
                    : !time.isBefore(from) || time.isBefore(till);
            }
        }
        result.addProperty("is_active", open);
        result.addProperty("round_the_clock", allDay);
        if (today != null && today.has("timeFrom")) {
            result.add("open_time", today.get("timeFrom"));
        }
        if (today != null && today.has("timeTill")) {
            result.add("close_time", today.get("timeTill"));
        }
        return result;
    }

    /** The hall schedule of a day; the timetable lists days Monday first. */
    private static JsonObject hallDay(JsonObject restaurant, DayOfWeek day) {
        if (!restaurant.has("timetable") || !restaurant.get("timetable").isJsonObject()) {
            return null;
        }
        JsonElement hall = restaurant.getAsJsonObject("timetable").get("hall");
        if (hall == null || !hall.isJsonArray() || hall.getAsJsonArray().size() < day.getValue()) {
            return null;
        }
        return hall.getAsJsonArray().get(day.getValue() - 1).getAsJsonObject();
    }

    private static boolean bool(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    /** Areas are polygons of [latitude, longitude] points. */
    private static boolean inAnyArea(JsonArray areas, double lat, double lon) {
        for (JsonElement area : areas) {
            JsonArray points = area.getAsJsonArray();
            boolean inside = false;
            for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
                double yi = points.get(i).getAsJsonArray().get(0).getAsDouble();
                double xi = points.get(i).getAsJsonArray().get(1).getAsDouble();
                double yj = points.get(j).getAsJsonArray().get(0).getAsDouble();
                double xj = points.get(j).getAsJsonArray().get(1).getAsDouble();
                if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                    inside = !inside;
                }
            }
            if (inside) {
                return true;
            }
        }
        return false;
    }

    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
