// Stands in for the app's backend (orderapp server): the favourite dishes of the signed-in user,
// app.network.api.FavoriteApi (GET, POST and DELETE /api/v1/user/favorite).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A user's favourites are kept in the user object under "favorites" ({"id", "date_add"} in the order
 * they were marked). Every answer is JsonFavoriteDishes: the favourite dishes with name, image, weight
 * and the price of the menu that serves the call's place (restaurant_id, or the restaurant delivering
 * to lat/lon, else the default menu); a dish that menu does not sell is sold_out.
 */
final class FavoriteEndpoints {

    private static final String FAVORITES = "favorites";

    private FavoriteEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/user/favorite", request -> answer(store, request, favorites(store, request)));
        router.post("/api/v1/user/favorite", request -> answer(store, request, change(store, request, true)));
        router.delete("/api/v1/user/favorite", request -> answer(store, request, change(store, request, false)));
    }

    private static JsonArray favorites(BackendStore store, Request request) {
        return Accounts.withUser(store, request, user ->
            user.has(FAVORITES) ? user.getAsJsonArray(FAVORITES).deepCopy() : new JsonArray());
    }

    /** Marks (add) or unmarks the dish of the body's "id"; a dish the menu file does not have is refused, and so is an add past the configuration's FAVORITES_LIMIT (411). */
    private static JsonArray change(BackendStore store, Request request, boolean add) {
        JsonElement body = request.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("id")) {
            throw new Request.BadRequest("Field id is required");
        }
        long id = body.getAsJsonObject().get("id").getAsLong();
        if (MenuEndpoints.dish(store, id) == null) {
            throw new Request.BadRequest(404, "No dish " + id);
        }
        return Accounts.withUser(store, request, user -> {
            JsonArray kept = new JsonArray();
            JsonArray old = user.has(FAVORITES) ? user.getAsJsonArray(FAVORITES) : new JsonArray();
            for (JsonElement element : old) {
                if (element.getAsJsonObject().get("id").getAsLong() != id) {
                    kept.add(element);
                }
            }
            long limit = Accounts.lng(store.object("configuration"), "FAVORITES_LIMIT", Long.MAX_VALUE);
            if (add && kept.size() >= limit) {
                throw new Request.BadRequest(411, "No more than " + limit + " favourite dishes");
            }
            if (add) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("date_add", System.currentTimeMillis() / 1000);
                kept.add(entry);
            }
            user.add(FAVORITES, kept);
            return kept.deepCopy();
        });
    }

    private static Reply answer(BackendStore store, Request request, JsonArray favorites) {
        Long restaurantId = request.queryLong("restaurant_id");
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        if ("1".equals(request.query("is_delivery")) && lat != null && lon != null) {
            JsonObject restaurant = RestaurantEndpoints.deliveringTo(store, lat, lon);
            restaurantId = restaurant == null ? null : restaurant.get("id").getAsLong();
        }
        JsonObject prices = MenuEndpoints.prices(store, restaurantId);
        JsonArray dishes = new JsonArray();
        for (JsonElement element : favorites) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject dish = MenuEndpoints.dish(store, entry.get("id").getAsLong());
            if (dish == null) {
                continue;
            }
            String key = dish.get("id").getAsString();
            JsonObject favorite = new JsonObject();
            favorite.add("id", dish.get("id"));
            favorite.add("name", dish.get("name"));
            favorite.add("image", dish.get("image"));
            favorite.addProperty("price", prices.has(key) ? prices.get(key).getAsLong() : 0);
            favorite.add("options", dish.get("options"));
            favorite.add("weight", dish.get("weight"));
            favorite.add("unit_value", dish.get("unit_value"));
            favorite.addProperty("taste_count", 0);
            favorite.add("date_add", entry.get("date_add"));
            favorite.addProperty("sold_out", !prices.has(key));
            favorite.addProperty("is_only_delivery", false);
            favorite.addProperty("is_only_restaurant", false);
            dishes.add(favorite);
        }
        JsonObject response = new JsonObject();
        response.add("dishes", dishes);
        return Reply.ok(response);
    }
}
