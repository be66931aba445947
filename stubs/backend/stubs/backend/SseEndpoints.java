// Stands in for the app's notifier service: the server-sent event stream that NotifierSseClient opens at
// /api/v1/sse, and the client error log (ClientErrorLogApi /api/v1/log/clientError) that SseEventRepository reports to.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stream belongs to the user of the x-burgerking-token header (401 without a known token). It
 * opens with a "ping" event, pings every second, and sends a "notification" event whenever one of
 * the user's orders changes status (a new order counts as a change); its data is
 * {"order_id":..,"status":..}. {@link #closeStreams()} ends every open stream from the server's side;
 * while the data's "notifier" section says {"available":false} the stream is refused with 503.
 * Client error logs are kept as BackendStore.received("log/clientError").
 */
public final class SseEndpoints {

    static final String LOG = "log/clientError";

    private static final long POLL_MILLIS = 100;
    private static final long PING_MILLIS = 1000;

    /** Bumped by closeStreams; a stream ends once it sees another value than the one it opened with. */
    private static final AtomicInteger GENERATION = new AtomicInteger();

    private SseEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/sse", request -> stream(store, request));
        router.post("/api/v1/log/clientError", request -> log(store, request));
    }

    /** Ends every stream that is open now, as the notifier does when it drops its connections. */
    public static void closeStreams() {
        GENERATION.incrementAndGet();
    }

    private static Reply stream(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        JsonObject notifier = store.object("notifier");
        if (notifier.has("available") && !notifier.get("available").getAsBoolean()) {
            return Reply.error(503, 503, "The notifier is unavailable");
        }
        int opened = GENERATION.get();
        return Reply.stream("text/event-stream", out -> {
            Map<Long, Long> seen = statuses(store, userId);
            send(out, "ping", "");
            long lastPing = System.currentTimeMillis();
            while (GENERATION.get() == opened) {
                Map<Long, Long> now = statuses(store, userId);
                for (Map.Entry<Long, Long> order : now.entrySet()) {
                    if (!order.getValue().equals(seen.get(order.getKey()))) {
                        JsonObject data = new JsonObject();
                        data.addProperty("order_id", order.getKey());
                        data.addProperty("status", order.getValue());
                        send(out, "notification", Reply.GSON.toJson(data));
                    }
                }
                seen = now;
                if (System.currentTimeMillis() - lastPing >= PING_MILLIS) {
                    send(out, "ping", "");
                    lastPing = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException stopped) {
                    return;
                }
            }
        });
    }

    /** Status of each order of the user, as the order calls show it now. */
    private static Map<Long, Long> statuses(BackendStore store, String userId) {
        Map<Long, Long> statuses = new HashMap<>();
        store.update(OrderEndpoints.ORDERS, orders -> {
            for (String id : orders.keySet()) {
                JsonObject order = orders.getAsJsonObject(id);
                if (String.valueOf(Accounts.lng(order, "user_id", -1)).equals(userId)) {
                    JsonObject view = OrderEndpoints.view(store, order);
                    statuses.put(Accounts.lng(view, "id", Long.parseLong(id)), Accounts.lng(view, "status", -1));
                }
            }
            return null;
        });
        return statuses;
    }

    private static void send(OutputStream out, String event, String data) throws IOException {
        out.write(("event: " + event + "\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static Reply log(BackendStore store, Request request) {
        JsonObject entry = Accounts.body(request);
        String token = request.header(ActionEndpoints.TOKEN_HEADER);
        entry.addProperty("token", token == null ? "" : token);
        store.receive(LOG, entry);
        return Reply.ok(new JsonPrimitive("ok"));
    }
}
