// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: one HTTP answer of the
// stand-in server.
package stubs.ypayserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Status, headers and body. The Pay host wraps every answer in the envelope the SDK decodes as
 * com.yandex.pay.core.network.models.Payload: {"code":200,"status":"success","data":...}, errors as
 * {"code":4xx,"status":"fail","data":{"message":...}}. The Trust and mobile payment hosts answer the
 * bare DTO (TrustApiImpl, MobilePaymentApiImpl decode without Payload). Null members are left out,
 * since the SDK's non-null fields would not decode a JSON null.
 */
public final class Answer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static final String JSON = "application/json; charset=utf-8";

    public final int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;

    public Answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
    }

    /** Payload envelope around the data of a successful Pay call. */
    public static Answer data(JsonElement data) {
        JsonObject payload = new JsonObject();
        payload.addProperty("code", 200);
        payload.addProperty("status", "success");
        payload.add("data", data == null ? new JsonObject() : data);
        return json(200, payload);
    }

    /** Answer of the calls the SDK reads as no content (session binding, validate, delete contact). */
    public static Answer done() {
        return data(new JsonObject());
    }

    /** Payload envelope around error details. */
    public static Answer fail(int status, JsonObject details) {
        JsonObject payload = new JsonObject();
        payload.addProperty("code", status);
        payload.addProperty("status", "fail");
        payload.add("data", details);
        return json(status, payload);
    }

    /** A bare JSON answer (Trust and mobile payment hosts). */
    public static Answer json(int status, JsonElement body) {
        return new Answer(status, JSON, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public Answer header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
