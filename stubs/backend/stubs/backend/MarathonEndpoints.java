// Stands in for the app's backend (orderapp server): the marathon promo, /api/services/marathon/*
// (app.network.api.MarathonApi).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The marathon comes from the data file ("marathon": banner texts, details and the numbered tasks with
 * their deep links). Each user's progress is kept on the user ("marathon": the actions done): taking part
 * (action 0) registers the user, opening the first or second task's link (3, 4) marks that task done,
 * closing the menu or the loyalty banner (1, 2) hides that banner. A guest sees the marathon with nothing
 * done; a state needs a signed-in user, and one for another marathon or an unknown action is refused.
 */
final class MarathonEndpoints {

    private static final int START = 0;
    private static final int CLOSE_MENU_BANNER = 1;
    private static final int CLOSE_LOYALTY_BANNER = 2;
    private static final int FIRST_TASK_LINK = 3;
    private static final int SECOND_TASK_LINK = 4;

    private MarathonEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/services/marathon/info", request -> info(store, request));
        router.get("/api/services/marathon/participation", request -> participation(store, request));
        router.post("/api/services/marathon/state", request -> state(store, request));
    }

    /** The marathon of the data with the caller's done tasks and their count as "progress". */
    private static Reply info(BackendStore store, Request request) {
        JsonObject marathon = marathon(store);
        JsonArray actions = actions(store, request);
        int done = 0;
        for (JsonElement element : Accounts.array(marathon, "tasks")) {
            JsonObject task = element.getAsJsonObject();
            long number = Accounts.lng(task, "number", -1);
            boolean isDone = Accounts.bool(task, "is_done")
                || number == 1 && actions.contains(new JsonPrimitive(FIRST_TASK_LINK))
                || number == 2 && actions.contains(new JsonPrimitive(SECOND_TASK_LINK));
            task.addProperty("is_done", isDone);
            if (isDone) {
                done++;
            }
        }
        marathon.addProperty("progress", done);
        return Reply.ok(marathon);
    }

    /** Whether the caller takes part, and which of the two banners they still see. */
    private static Reply participation(BackendStore store, Request request) {
        marathon(store);
        JsonArray actions = actions(store, request);
        JsonObject participation = new JsonObject();
        participation.addProperty("participation", actions.contains(new JsonPrimitive(START)));
        participation.addProperty("banner_menu", !actions.contains(new JsonPrimitive(CLOSE_MENU_BANNER)));
        participation.addProperty("banner_crowns", !actions.contains(new JsonPrimitive(CLOSE_LOYALTY_BANNER)));
        return Reply.ok(participation);
    }

    /** Records the caller's action (?id= the marathon, ?action= 0..4) and answers true. */
    private static Reply state(BackendStore store, Request request) {
        JsonObject marathon = marathon(store);
        Long id = request.queryLong("id");
        Long action = request.queryLong("action");
        if (id == null || id != Accounts.lng(marathon, "id", -1)) {
            throw new Request.BadRequest("No marathon with id " + request.query("id"));
        }
        if (action == null || action < START || action > SECOND_TASK_LINK) {
            throw new Request.BadRequest("Unknown marathon action " + request.query("action"));
        }
        Accounts.withUser(store, request, user -> {
            if (!user.has("marathon")) {
                user.add("marathon", new JsonArray());
            }
            JsonArray done = user.getAsJsonArray("marathon");
            if (!done.contains(new JsonPrimitive(action.intValue()))) {
                done.add(action.intValue());
            }
            return null;
        });
        store.receive("marathon/state", marathonCall(id, action));
        return Reply.ok(true);
    }

    private static JsonObject marathonCall(long id, long action) {
        JsonObject call = new JsonObject();
        call.addProperty("id", id);
        call.addProperty("action", action);
        return call;
    }

    /** The running marathon of the data; 404 when none runs. */
    private static JsonObject marathon(BackendStore store) {
        JsonElement marathon = store.section("marathon");
        if (marathon == null || !marathon.isJsonObject()) {
            throw new Request.BadRequest(404, "No marathon is running");
        }
        return marathon.getAsJsonObject();
    }

    /** The caller's done actions; none for a guest. */
    private static JsonArray actions(BackendStore store, Request request) {
        if (Accounts.userIdOrNull(store, request) == null) {
            return new JsonArray();
        }
        return Accounts.withUser(store, request, user ->
            user.has("marathon") ? user.getAsJsonArray("marathon").deepCopy() : new JsonArray());
    }
}
