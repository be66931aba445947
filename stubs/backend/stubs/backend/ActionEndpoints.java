// Stands in for the app's backend (orderapp server): the event and log calls the app makes at start
// (app.network.api.ActionLogApi, ActionApi.postPermissionChanged/postPushTap, ClientErrorLogApi).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Keeps what the app sends (BackendStore.received("action/log"), "action/permission",
 * "action/push-tap", "log/clientError"), each with the token it came with, after checking the
 * body has the keys of the app's request class.
 */
final class ActionEndpoints {

    static final String TOKEN_HEADER = "x-burgerking-token";

    private ActionEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.post("/api/v1/action/log", request -> actionLog(store, request));
        router.post("/api/v1/action/permission", request ->
            keep(store, request, "action/permission", "user_id", "push_available"));
        router.post("/api/v1/action/push-tap", request ->
            keep(store, request, "action/push-tap", "user_id", "rr_notification_id"));
        router.post("/api/v1/log/clientError", request -> keep(store, request, "log/clientError"));
        router.post("/api/v1/action/section/view", request -> keep(store, request, "action/section/view"));
        router.post("/api/v1/action/product/view", request -> keep(store, request, "action/product/view"));
        router.post("/api/v1/action/cart", request -> keep(store, request, "action/cart"));
        router.delete("/api/v1/action/cart", request -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("token", Accounts.userId(store, request));
            store.receive("action/cart/delete", entry);
            return Reply.ok(true);
        });
    }

    /** A list of JsonActionLog ({"action","extras"}); sent without a token. */
    private static Reply actionLog(BackendStore store, Request request) {
        JsonElement body = request.json();
        if (!body.isJsonArray()) {
            throw new Request.BadRequest("A list of actions is expected");
        }
        for (JsonElement item : body.getAsJsonArray()) {
            if (!item.isJsonObject() || !item.getAsJsonObject().has("action")) {
                throw new Request.BadRequest("Each action needs an \"action\" name");
            }
        }
        for (JsonElement item : body.getAsJsonArray()) {
            store.receive("action/log", item);
        }
        return Reply.ok(new JsonPrimitive(body.getAsJsonArray().size()));
    }

    private static Reply keep(BackendStore store, Request request, String kind, String... requiredKeys) {
        String token = request.header(TOKEN_HEADER);
        if (token == null || token.isEmpty()) {
            throw new Request.BadRequest(401, "Token is required");
        }
        JsonElement body = request.json();
        if (!body.isJsonObject()) {
            throw new Request.BadRequest("A JSON object is expected");
        }
        for (String key : requiredKeys) {
            if (!body.getAsJsonObject().has(key)) {
                throw new Request.BadRequest("Missing " + key);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("token", token);
        entry.add("body", body);
        store.receive(kind, entry);
        return Reply.ok(true);
    }
}
