// Stands in for the recommendation system (https://recommendations.example/: app.network.api.RecommendationApi
// and RecSystemEventApi, reached through RetrofitClientProvider on the backend's base URL for the local server type).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Events (POST /events) are kept as "recsystem/events" when they name their event_type. The
 * predictions are made from the data file: after a dish or on its card (current_dish), one block
 * per category other than the dish's with the codes of its dishes that the request's restaurant
 * sells (its menu, else the default one); for the cart ("bag") the codes of the sold dishes that
 * the cart ("products") does not hold. A positive limit caps each list.
 */
final class RecSystemEndpoints {

    static final String EVENTS = "recsystem/events";

    private RecSystemEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.post("/events", request -> event(store, request));
        router.post("/{model}/predict_after_dish", request -> predictDish(store, request));
        router.post("/{model}/predict_product_card", request -> predictDish(store, request));
        router.post("/{model}/predict", request -> predictCart(store, request));
    }

    private static Reply event(BackendStore store, Request request) {
        JsonObject event = request.json().getAsJsonObject();
        if (!event.has("event_type") || event.get("event_type").isJsonNull()) {
            throw new Request.BadRequest("event_type is required");
        }
        store.receive(EVENTS, event);
        return Reply.empty(200);
    }

    /** JsonRecommendsDishResponse: the blocks of the categories other than the current dish's. */
    private static Reply predictDish(BackendStore store, Request request) {
        JsonObject body = request.json().getAsJsonObject();
        String current = body.has("current_dish") && !body.get("current_dish").isJsonNull() ? body.get("current_dish").getAsString() : "";
        String currentId = idOfCode(store, current);
        JsonObject sold = menu(store, body);
        JsonArray blocks = new JsonArray();
        for (JsonElement element : store.array("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray dishIds = category.getAsJsonArray("dishes");
            if (currentId != null && dishIds.contains(new com.google.gson.JsonPrimitive(Long.parseLong(currentId)))) {
                continue;
            }
            JsonArray codes = new JsonArray();
            for (JsonElement id : dishIds) {
                String code = codeOfId(store, id.getAsString());
                if (code != null && sold.has(id.getAsString()) && underLimit(codes, request)) {
                    codes.add(Long.parseLong(code));
                }
            }
            if (codes.size() > 0) {
                JsonObject block = new JsonObject();
                block.add("id", category.get("id"));
                block.add("name", category.get("name"));
                block.addProperty("required", 0);
                block.add("dish_ids", codes);
                blocks.add(block);
            }
        }
        JsonObject response = new JsonObject();
        response.add("session_id", body.get("session"));
        response.add("window_type", body.get("action"));
        response.add("recommendations", blocks);
        return Reply.json(200, response);
    }

    /** JsonRecommendsResponse: codes of the sold dishes not in the cart. */
    private static Reply predictCart(BackendStore store, Request request) {
        JsonObject body = request.json().getAsJsonObject();
        Set<String> taken = cartCodes(body);
        JsonObject sold = menu(store, body);
        JsonArray codes = new JsonArray();
        for (JsonElement element : store.array("categories")) {
            for (JsonElement id : element.getAsJsonObject().getAsJsonArray("dishes")) {
                String code = codeOfId(store, id.getAsString());
                if (code != null && !taken.contains(code) && sold.has(id.getAsString()) && underLimit(codes, request)) {
                    codes.add(Long.parseLong(code));
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add("session_id", body.get("session"));
        response.add("window_type", body.get("action"));
        response.add("payload_type", body.get("key_type"));
        response.add("items", codes);
        return Reply.json(200, response);
    }

    private static boolean underLimit(JsonArray codes, Request request) {
        Long limit = request.queryLong("limit");
        return limit == null || limit <= 0 || codes.size() < limit;
    }

    private static Set<String> cartCodes(JsonObject body) {
        Set<String> codes = new HashSet<>();
        if (body.has("products") && body.get("products").isJsonArray()) {
            for (JsonElement product : body.getAsJsonArray("products")) {
                codes.add(product.getAsJsonObject().get("code").getAsString());
            }
        }
        return codes;
    }

    /** The dish prices of the request's restaurant ("restaurant"), or of the default menu. */
    private static JsonObject menu(BackendStore store, JsonObject body) {
        JsonObject menus = store.object("menus");
        String restaurant = body.has("restaurant") && !body.get("restaurant").isJsonNull() ? body.get("restaurant").getAsString() : "default";
        JsonObject menu = menus.has(restaurant) ? menus.getAsJsonObject(restaurant) : menus.getAsJsonObject("default");
        return menu.getAsJsonObject("dishes");
    }

    private static String codeOfId(BackendStore store, String id) {
        for (JsonElement element : store.array("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            if (dish.get("id").getAsString().equals(id) && dish.has("code") && !dish.get("code").isJsonNull()) {
                return dish.get("code").getAsString();
            }
        }
        return null;
    }

    private static String idOfCode(BackendStore store, String code) {
        for (JsonElement element : store.array("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            if (dish.has("code") && !dish.get("code").isJsonNull() && dish.get("code").getAsString().equals(code)) {
                return dish.get("id").getAsString();
            }
        }
        return null;
    }
}
