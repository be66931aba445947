// Stands in for the app's backend (orderapp server): the data the stand-in server ships and stores.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Holds the catalogue the server ships (backend/data.json: configuration, categories, dishes,
 * restaurants, menus, in the app's own JSON shapes) and everything the app sends that the server
 * keeps (posted events, and the state later endpoints add under their own section names).
 * All reads hand out copies, so handlers never change the stored data by accident.
 */
public final class BackendStore {

    /** Class-path location of the shipped data file. */
    public static final String DATA_RESOURCE = "/backend/data.json";

    /** File-system fallback, relative to the project root, for runs without the resources on the class path. */
    public static final String DATA_FILE = "stubs/backend/resources/backend/data.json";

    /** System property naming another data file. */
    public static final String DATA_PROPERTY = "stubs.backend.data";

    private final JsonObject data;
    private final Map<String, List<JsonElement>> received = new LinkedHashMap<>();

    public BackendStore(JsonObject data) {
        this.data = data.deepCopy();
    }

    /** The shipped data file: the file the system property names, the class-path resource, or the project file. */
    public static BackendStore loadDefault() {
        String override = System.getProperty(DATA_PROPERTY);
        try {
            if (override != null && !override.isEmpty()) {
                return new BackendStore(readFile(Paths.get(override)));
            }
            InputStream resource = BackendStore.class.getResourceAsStream(DATA_RESOURCE);
            if (resource != null) {
                try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
                    return new BackendStore(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            return new BackendStore(readFile(Paths.get(DATA_FILE)));
        } catch (IOException e) {
            throw new IllegalStateException("Backend data file can't be read", e);
        }
    }

    private static JsonObject readFile(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A copy of one top-level section ("configuration", "dishes", ...), JSON null when absent. */
    public synchronized JsonElement section(String name) {
        JsonElement value = data.get(name);
        return value == null ? JsonNull.INSTANCE : value.deepCopy();
    }

    public JsonObject object(String name) {
        JsonElement value = section(name);
        return value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    public JsonArray array(String name) {
        JsonElement value = section(name);
        return value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** Replaces a section, e.g. a test that changes the menu to see the app pick up the new hash. */
    public synchronized void put(String name, JsonElement value) {
        data.add(name, value.deepCopy());
    }

    /**
     * Reads and changes one object section in place, under the store's lock: the state the server
     * keeps between calls (users, tokens, orders). The section is created empty when absent; the
     * result must not hand the live object out.
     */
    public synchronized <T> T update(String name, Function<JsonObject, T> change) {
        JsonElement value = data.get(name);
        if (value == null || !value.isJsonObject()) {
            value = new JsonObject();
            data.add(name, value);
        }
        return change.apply(value.getAsJsonObject());
    }

    /** Keeps something the app sent, under a kind such as "action/log". */
    public synchronized void receive(String kind, JsonElement value) {
        received.computeIfAbsent(kind, key -> new ArrayList<>()).add(value.deepCopy());
    }

    /** What the app sent under a kind, oldest first. */
    public synchronized List<JsonElement> received(String kind) {
        List<JsonElement> items = received.get(kind);
        if (items == null) {
            return Collections.emptyList();
        }
        List<JsonElement> copies = new ArrayList<>();
        for (JsonElement item : items) {
            copies.add(item.deepCopy());
        }
        return copies;
    }

    /** SHA-1 of the element's JSON text; what the app compares as X-Response-Hash and per-item "hash". */
    public static String hash(JsonElement element) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(Reply.GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
