// Stands in for the logistics service the app asks for the courier's position
// (CourierLocationApi, CourierLocationRemoteHttpDataSource: /logist/courier/v1/location/{orderId}).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The call carries "Authorization: Bearer <token>", the order's courier token (JsonOrderResponse
 * "colocol"); another token or an order without one is refused with 401. The answer is
 * JsonCourierLocationResponse: the courier of the delivery order rides in a straight line from its
 * restaurant to the order's delivery address ("delivery" latitude/longitude), starting at the order's
 * "courier_since" (epoch millis, else now) and arriving after its max_delivery_time minutes.
 */
final class CourierEndpoints {

    private CourierEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/logist/courier/v1/location/{orderId}", request -> location(store, request));
    }

    private static Reply location(BackendStore store, Request request) {
        long orderId = Long.parseLong(request.pathParam("orderId"));
        JsonObject order = store.update(OrderEndpoints.ORDERS, orders ->
            orders.has(String.valueOf(orderId)) ? orders.getAsJsonObject(String.valueOf(orderId)).deepCopy() : null);
        String authorization = request.header("Authorization");
        String token = order == null ? null : Accounts.str(order, "colocol");
        if (token == null || token.isEmpty() || !("Bearer " + token).equals(authorization)) {
            return Reply.error(401, 401, "Unknown courier token");
        }
        JsonObject restaurant = RestaurantEndpoints.findRestaurant(store, Accounts.lng(order, "restaurant_id", -1));
        JsonObject delivery = order.has("delivery") && order.get("delivery").isJsonObject() ? order.getAsJsonObject("delivery") : null;
        if (restaurant == null || delivery == null || !delivery.has("latitude") || !delivery.has("longitude")) {
            throw new Request.BadRequest(404, "The order has no courier route");
        }
        long since = Accounts.lng(order, "courier_since", System.currentTimeMillis());
        long rideMillis = Math.max(1, Accounts.lng(delivery, "max_delivery_time", 30)) * 60_000L;
        double part = Math.max(0, Math.min(1, (System.currentTimeMillis() - since) / (double) rideMillis));
        double fromLat = restaurant.get("latitude").getAsDouble();
        double fromLon = restaurant.get("longitude").getAsDouble();
        JsonObject position = new JsonObject();
        position.addProperty("latitude", fromLat + (delivery.get("latitude").getAsDouble() - fromLat) * part);
        position.addProperty("longitude", fromLon + (delivery.get("longitude").getAsDouble() - fromLon) * part);
        JsonObject locations = new JsonObject();
        locations.add("main_order", position);
        locations.add("other_orders", new JsonArray());
        JsonObject response = new JsonObject();
        response.add("locations", locations);
        return Reply.json(200, response);
    }
}
