// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls (Pay, Trust and mobile
// payment hosts): one HTTP request as the stand-in server sees it.
package stubs.ypayserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Method, path, query, headers and body of a call, plus the path pieces the matched route captured.
 * The SDK's requests (com.yandex.pay.core.network.request.*) send their params either as the query
 * (RequestEncoding.Query / QueryForPost) or as a JSON body (RequestEncoding.Body).
 */
public final class Call {

    public final String method;
    public final String path;
    public final String rawQuery;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final byte[] body;
    private final Map<String, String> pathParams = new LinkedHashMap<>();

    Call(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.rawQuery = rawQuery;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                query.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        headers.forEach((name, values) -> {
            if (!values.isEmpty()) {
                this.headers.put(name.toLowerCase(Locale.ROOT), values.get(0));
            }
        });
        this.body = body == null ? new byte[0] : body;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    void putPathParam(String name, String value) {
        pathParams.put(name, value);
    }

    /** A piece captured by the route pattern, e.g. "transactionId" of api/v1/transactions/{transactionId}. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A query parameter the call can't do without; a BAD_REQUEST answer when it is missing. */
    public String requireQuery(String name) {
        String value = query(name);
        if (value == null || value.isEmpty()) {
            throw Failure.badRequest("Parameter " + name + " is required");
        }
        return value;
    }

    /** Header value, case-insensitive name; null when absent. */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object; an empty object for no body, BAD_REQUEST for anything else. */
    public JsonObject json() {
        String text = bodyText().trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw Failure.badRequest("Body must be a JSON object");
            }
            return element.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Failure) {
                throw e;
            }
            throw Failure.badRequest("Body is not valid JSON");
        }
    }

    /**
     * The user's OAuth token: "Authorization: OAuth <token>" (AuthInterceptor) or the X-OAuth-Token
     * header the card binding calls send. Null when the call carries none.
     */
    public String oauthToken() {
        String authorization = header("Authorization");
        if (authorization != null && authorization.regionMatches(true, 0, "OAuth ", 0, 6)) {
            String token = authorization.substring(6).trim();
            if (!token.isEmpty()) {
                return token;
            }
        }
        String token = header("X-OAuth-Token");
        return token == null || token.isEmpty() ? null : token;
    }

    /** Scheme, host and port the SDK used to reach the server, e.g. http://127.0.0.1:40123. */
    public String origin() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    @Override
    public String toString() {
        return method + " " + path + (rawQuery == null || rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }

    /**
     * Thrown by handlers for calls the real server refuses. The body is the error the SDK decodes as
     * Payload&lt;YPayApiErrorDetails&gt;: its "message" picks BadRequestError, OrderExpiredError or
     * ContactValidationError (YPayApiErrorSerializer).
     */
    public static final class Failure extends RuntimeException {
        public final int status;
        public final JsonObject details;

        public Failure(int status, JsonObject details) {
            super(details.has("description") ? details.get("description").getAsString() : details.get("message").getAsString());
            this.status = status;
            this.details = details;
        }

        public static Failure badRequest(String description) {
            return withMessage(400, "BAD_REQUEST", description);
        }

        public static Failure unauthorized() {
            return withMessage(401, "BAD_REQUEST", "OAuth token is required");
        }

        /** An order the SDK asks for that the server does not hold (any more). */
        public static Failure orderExpired(String description) {
            return withMessage(404, "ORDER_EXPIRED_ERROR", description);
        }

        /** ContactValidationError: responseStatus mail_validation_error or phone_validation_error. */
        public static Failure contactValidation(String responseStatus, String description) {
            JsonObject params = new JsonObject();
            params.addProperty("description", description);
            params.addProperty("response_status", responseStatus);
            JsonObject details = new JsonObject();
            details.addProperty("message", "CONTACT_VALIDATION_ERROR");
            details.add("params", params);
            return new Failure(400, details);
        }

        private static Failure withMessage(int status, String message, String description) {
            JsonObject details = new JsonObject();
            details.addProperty("message", message);
            details.addProperty("description", description);
            return new Failure(status, details);
        }
    }
}
