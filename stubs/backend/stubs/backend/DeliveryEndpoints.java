// Stands in for the app's backend (orderapp server): the delivery conditions (DeliveryGradesApi
// /api/v4/menu/deliveryInfo for a signed-in user's address, /api/v4/menu/guestDeliveryInfo for a point).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * DeliveryGradesResponse for the address (address_id of the caller's addresses) or the point (lat,
 * lon): with a restaurant whose delivery area holds it, status 1 and "delivery" with the data's
 * delivery rules: the fee, the restaurant's delivery time (max 15 minutes later) and minimal order
 * price, and two grades (options): the fee below "free_from" and free delivery from it. Outside every
 * area, status 2 with reason 3 (DELIVERY_IS_NOT_AVAILABLE) and no "delivery".
 */
final class DeliveryEndpoints {

    static final int AVAILABLE = 1;
    static final int UNAVAILABLE = 2;
    static final int NOT_AVAILABLE_REASON = 3;

    private DeliveryEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.post("/api/v4/menu/deliveryInfo", request -> Reply.ok(forAddress(store, request)));
        router.post("/api/v4/menu/guestDeliveryInfo", request -> {
            Double lat = request.queryDouble("lat");
            Double lon = request.queryDouble("lon");
            if (lat == null || lon == null) {
                throw new Request.BadRequest("Parameters lat and lon are required");
            }
            return Reply.ok(conditions(store, lat, lon));
        });
    }

    private static JsonObject forAddress(BackendStore store, Request request) {
        long addressId = Accounts.lng(Accounts.body(request), "address_id", -1);
        JsonObject address = Accounts.withUser(store, request, user -> {
            JsonObject found = Accounts.byId(Accounts.array(user, "addresses"), addressId);
            return found == null ? null : found.deepCopy();
        });
        if (address == null || !address.has("latitude") || !address.has("longitude")) {
            throw new Request.BadRequest(404, "No address " + addressId);
        }
        return conditions(store, address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble());
    }

    static JsonObject conditions(BackendStore store, double lat, double lon) {
        JsonObject response = new JsonObject();
        JsonObject restaurant = RestaurantEndpoints.deliveringTo(store, lat, lon);
        if (restaurant == null) {
            response.addProperty("status", UNAVAILABLE);
            response.addProperty("reason", NOT_AVAILABLE_REASON);
            return response;
        }
        JsonObject rules = store.object("delivery");
        long fee = Accounts.lng(rules, "amount", 0);
        long time = Accounts.lng(restaurant, "delivery_time", 0);
        JsonArray options = options(rules);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("amount", fee);
        delivery.addProperty("delivery_type", 0);
        delivery.addProperty("min_time", time);
        delivery.addProperty("max_time", time + 15);
        JsonElement minimal = restaurant.get("minimal_order_price");
        delivery.addProperty("minimal_order_price", minimal == null ? 0 : minimal.getAsLong());
        delivery.add("options", options);
        response.addProperty("status", AVAILABLE);
        response.add("delivery", delivery);
        return response;
    }

    /** The grades of the delivery rules: the fee from any order sum, free delivery from "free_from". */
    static JsonArray options(JsonObject rules) {
        JsonArray options = new JsonArray();
        options.add(option(0, Accounts.lng(rules, "amount", 0)));
        if (rules.has("free_from")) {
            options.add(option(Accounts.lng(rules, "free_from", 0), 0));
        }
        return options;
    }

    private static JsonObject option(long fromPrice, long fee) {
        JsonObject option = new JsonObject();
        option.addProperty("minimal_order_price", fromPrice);
        option.addProperty("value", fee);
        return option;
    }
}
