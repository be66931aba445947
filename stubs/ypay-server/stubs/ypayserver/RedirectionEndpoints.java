// Stands in for the Yandex mobile payment host's redirection config that the embedded com.yandex.pay SDK
// reads before it launches a payment (GetRedirectionConfigRequest, RedirectionConfigResponseDto).
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Which apps may take over a merchant's payment: this server knows no Yandex host apps, so it names
 * none and lets the SDK pay in a browser tab. The answer is bare (mobile payment host).
 */
final class RedirectionEndpoints {

    private RedirectionEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("GET", "pay/v1/public/redirections/android", call -> redirections(call));
    }

    /** Header X-Merchant-ID -> {features, host_apps, merchant_id, browser_enabled}. */
    private static Answer redirections(Call call) {
        String merchantId = call.header("X-Merchant-ID");
        if (merchantId == null || merchantId.isEmpty()) {
            throw Call.Failure.badRequest("X-Merchant-ID is required");
        }
        JsonObject config = new JsonObject();
        config.add("features", new JsonArray());
        config.add("host_apps", new JsonArray());
        config.addProperty("merchant_id", merchantId);
        config.addProperty("browser_enabled", true);
        return Answer.json(200, config);
    }
}
