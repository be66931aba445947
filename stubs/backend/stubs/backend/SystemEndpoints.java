// Stands in for the app's backend (orderapp server): /api/v1/system/* (app.network.api.SystemApi,
// IApiRest.getConfiguration/getServerTime/getAnalyticsAvailability) and the app-update header.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Configuration (ConfigurationResponse / JsonConfiguration keys), server time (JsonServerTime) and
 * the x-burgerking-update header that ErrorInterceptor reads on every answer.
 */
final class SystemEndpoints {

    /** Response header the app reads: 1 a newer version exists, 2 the app must update. */
    static final String UPDATE_HEADER = "x-burgerking-update";

    /** Request header the app sends on every call (DefaultHeadersInterceptor), e.g. "10.82.0.g_13110". */
    static final String VERSION_HEADER = "x-burgerking-version";

    private SystemEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/system/configuration", request -> configuration(store, request));
        router.get("/api/v1/system/time", request -> time(store));
        router.get("/api/v1/system/analytics", request -> Reply.ok(store.object("analytics")));
    }

    /**
     * The shipped configuration. IMAGE_URL_FORMAT, when the data leaves it empty, points at this
     * server's own image route, built from the address the app called.
     */
    private static Reply configuration(BackendStore store, Request request) {
        String device = request.query("device");
        String version = request.query("version");
        if (version == null || version.isEmpty()) {
            throw new Request.BadRequest("Parameter version is required");
        }
        JsonObject query = new JsonObject();
        query.addProperty("device", device);
        query.addProperty("version", version);
        store.receive("system/configuration", query);

        JsonObject configuration = store.object("configuration");
        JsonElement imageFormat = configuration.get("IMAGE_URL_FORMAT");
        if (imageFormat == null || imageFormat.isJsonNull() || imageFormat.getAsString().isEmpty()) {
            configuration.addProperty("IMAGE_URL_FORMAT", request.origin() + ImageEndpoints.IMAGE_PATH_FORMAT);
        }
        Reply reply = Reply.ok(configuration);
        String update = updateStatus(store, version);
        if (update != null) {
            reply.header(UPDATE_HEADER, update);
        }
        return reply;
    }

    /** Now, from the clock, in the server's time zone: timezone in hours, timestamp in epoch seconds, ISO8601. */
    private static Reply time(BackendStore store) {
        ZoneId zone = serverZone(store);
        ZonedDateTime now = ZonedDateTime.now(zone).withNano(0);
        JsonObject time = new JsonObject();
        time.addProperty("timezone", now.getOffset().getTotalSeconds() / 3600);
        time.addProperty("timestamp", now.toEpochSecond());
        time.addProperty("ISO8601", now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return Reply.ok(time);
    }

    static ZoneId serverZone(BackendStore store) {
        JsonElement zone = store.object("server").get("timezone");
        return zone == null ? ZoneId.of("Europe/Moscow") : ZoneId.of(zone.getAsString());
    }

    /**
     * An answer with the technical works window of the data ("techwork": id, message, timeFrom,
     * timeTo) beside status and response, as every answer carries it while works are announced
     * (AlriNoInterceptor reads it); the answer itself when the data names no works.
     */
    static Reply withTechWork(BackendStore store, Reply reply) {
        JsonElement works = store.section("techwork");
        if (works == null || works.isJsonNull() || !Reply.JSON.equals(reply.headers.get("Content-Type"))) {
            return reply;
        }
        JsonElement body = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8));
        if (!body.isJsonObject()) {
            return reply;
        }
        body.getAsJsonObject().add("techwork", works);
        Reply announced = Reply.json(reply.status, body);
        reply.headers.forEach(announced::header);
        return announced;
    }

    /** The update header for a call, from the version the app sends in its headers; null when up to date. */
    static String updateHeader(BackendStore store, Request request) {
        String version = request.header(VERSION_HEADER);
        return version == null ? null : updateStatus(store, version);
    }

    /** "2" below app_versions.minimum, "1" below app_versions.latest, null otherwise or when unparseable. */
    static String updateStatus(BackendStore store, String appVersion) {
        JsonObject versions = store.object("app_versions");
        int[] app = parseVersion(appVersion);
        if (app.length == 0) {
            return null;
        }
        JsonElement minimum = versions.get("minimum");
        if (minimum != null && compare(app, parseVersion(minimum.getAsString())) < 0) {
            return "2";
        }
        JsonElement latest = versions.get("latest");
        if (latest != null && compare(app, parseVersion(latest.getAsString())) < 0) {
            return "1";
        }
        return null;
    }

    /** The leading numeric parts: "10.82.0.g_13110" gives 10, 82, 0. */
    static int[] parseVersion(String version) {
        String[] parts = version.trim().split("\\.");
        int count = 0;
        while (count < parts.length && parts[count].matches("\\d{1,9}")) {
            count++;
        }
        int[] numbers = new int[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return numbers;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
