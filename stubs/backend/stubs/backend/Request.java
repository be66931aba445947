// Stands in for the app's backend (orderapp server): one HTTP request as the stand-in server sees it.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Method, path, query, headers and body of a call, plus the path parameters that the matched
 * route pattern captured ({dishId} and the like).
 */
public final class Request {

    public final String method;
    public final String path;
    public final String rawQuery;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final Map<String, String> pathParams = new LinkedHashMap<>();

    Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.rawQuery = rawQuery;
        this.query = parsePairs(rawQuery);
        this.headers = new LinkedHashMap<>();
        headers.forEach((name, values) -> this.headers.put(name.toLowerCase(Locale.ROOT), values));
        this.body = body == null ? new byte[0] : body;
    }

    static Map<String, List<String>> parsePairs(String text) {
        Map<String, List<String>> pairs = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return pairs;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            pairs.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
        }
        return pairs;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    void putPathParam(String name, String value) {
        pathParams.put(name, value);
    }

    /** A value captured by the route pattern, e.g. "dishId" of /api/v3/menu/dishOptions/{dishId}. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** First value of a query parameter, or null when absent. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : Collections.unmodifiableList(values);
    }

    public boolean hasQuery(String name) {
        return query.containsKey(name);
    }

    /** Query parameter as a number; null when absent or empty, an error reply when not a number. */
    public Long queryLong(String name) {
        String value = query(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("Parameter " + name + " must be a number: " + value);
        }
    }

    public Double queryDouble(String name) {
        String value = query(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("Parameter " + name + " must be a number: " + value);
        }
    }

    /** Comma-separated list parameter ("1,2,3"), empty when absent. */
    public List<String> queryList(String name) {
        List<String> items = new ArrayList<>();
        for (String value : queryAll(name)) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    /** Header value, case-insensitive name; null when absent. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public byte[] body() {
        return body.clone();
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body parsed as JSON; JSON null for an empty body, an error reply for malformed JSON. */
    public JsonElement json() {
        String text = bodyText().trim();
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new BadRequest("Body is not valid JSON");
        }
    }

    /** The body read as application/x-www-form-urlencoded fields. */
    public Map<String, List<String>> form() {
        return parsePairs(bodyText());
    }

    /** Scheme, host and port the app used to reach the server, e.g. http://127.0.0.1:40123. */
    public String origin() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    @Override
    public String toString() {
        return method + " " + path + (rawQuery == null || rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }

    /** Thrown by handlers for input the real server refuses; becomes HTTP 400 with the error envelope. */
    public static final class BadRequest extends RuntimeException {
        public final int code;

        public BadRequest(String message) {
            this(400, message);
        }

        public BadRequest(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
