// Stands in for the app's backend (orderapp server): one HTTP answer of the stand-in server.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Status, headers and body. The app's envelope is {"status":"ok","response":...} on success
 * (ru.welnonix.data.network.model.base.ApiResponse) and {"status":"error","error":{"code","message"}}
 * on failure (ApiErrorResponse / ErrorMessage), sent with HTTP 400 as ErrorInterceptor expects.
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static final String JSON = "application/json; charset=utf-8";

    public final int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
    }

    /** Success envelope around a payload. */
    public static Reply ok(JsonElement response) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "ok");
        envelope.add("response", response == null ? JsonNull.INSTANCE : response);
        return json(200, envelope);
    }

    public static Reply ok(boolean response) {
        return ok(GSON.toJsonTree(response));
    }

    /** Error envelope; the HTTP status is 400 like the real server's, the code goes in the body. */
    public static Reply error(int code, String message) {
        return error(400, code, message);
    }

    public static Reply error(int httpStatus, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "error");
        envelope.add("error", error);
        return json(httpStatus, envelope);
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A reply with no body, e.g. 204 for calls the app reads as Completable. */
    public static Reply empty(int status) {
        return new Reply(status, null, new byte[0]);
    }

    /** Writes a body that stays open while the server sends it (a server-sent event stream). */
    public interface Stream {
        void write(java.io.OutputStream out) throws java.io.IOException;
    }

    /** Set for a streamed body; the body bytes are then unused. */
    public Stream stream;

    /** A 200 reply whose body [stream] writes as it goes, chunk by chunk. */
    public static Reply stream(String contentType, Stream stream) {
        Reply reply = new Reply(200, contentType, new byte[0]);
        reply.stream = stream;
        return reply;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
