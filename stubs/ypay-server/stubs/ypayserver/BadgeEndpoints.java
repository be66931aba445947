// Stands in for the Yandex Pay server's badge images that the com.yandex.pay badges widget loads
// (GetBadgeRequest: GET api/v1/badge, an SVG the YPayBadgeView shows as its background).
package stubs.ypayserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * A badge is drawn from what the view asked (type, merchant, amount, render_data) and the store's
 * offers: cashback is the store's percent (0 unless a test sets it) of the amount in whole points,
 * split is four payments of a quarter of the amount when a test turns split on. With nothing to
 * offer the server answers 404, which the view takes as "no badge".
 */
final class BadgeEndpoints {

    private static final int SPLIT_PARTS = 4;
    private static final int HEIGHT = 24;

    private BadgeEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("GET", "api/v1/badge", call -> badge(store, call));
    }

    /** GetBadgeRequestDto {type, merchant_id, amount, currency, render_data {theme, align, color, variant}} -> image/svg+xml. */
    private static Answer badge(YPayStore store, Call call) {
        String type = call.requireQuery("type");
        String merchantId = call.requireQuery("merchant_id");
        BigDecimal amount = Money.parse(call.requireQuery("amount"), "amount");
        JsonObject render = JsonParser.parseString(call.requireQuery("render_data")).getAsJsonObject();
        String variant = YPayStore.text(render, "variant");
        boolean compact = "compact".equals(variant) || "simple".equals(variant);
        String text;
        int width;
        synchronized (store) {
            store.merchant(merchantId, null, null);
            if ("cashback".equals(type)) {
                String points = amount.multiply(store.cashbackPercent)
                    .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).toPlainString();
                if ("0".equals(points)) {
                    throw new Call.Failure(404, details("No cashback for " + Money.format(amount)));
                }
                text = compact ? "+" + points : "+" + points + " баллов Плюса с Яндекс Пэй";
                width = compact ? 100 : 245;
            } else if ("bnpl".equals(type)) {
                if (!store.splitAvailable) {
                    throw new Call.Failure(404, details("Split is not available"));
                }
                String part = Money.format(amount.divide(BigDecimal.valueOf(SPLIT_PARTS), 2, RoundingMode.DOWN));
                text = compact ? SPLIT_PARTS + " × " + part + " ₽" : SPLIT_PARTS + " платежа по " + part + " ₽ в Сплит";
                width = compact ? 252 : 310;
            } else {
                throw Call.Failure.badRequest("Unknown badge type " + type);
            }
        }
        boolean dark = "dark".equals(YPayStore.text(render, "theme"));
        String color = YPayStore.text(render, "color");
        String fill = "transparent".equals(color) ? "none" : "grey".equals(color) ? (dark ? "#3A3A3C" : "#F2F2F2")
            : "green".equals(color) ? "#27AE60" : (dark ? "#FFFFFF" : "#000000");
        String ink = "primary".equals(color) || "green".equals(color) ? (dark ? "#000000" : "#FFFFFF") : (dark ? "#FFFFFF" : "#000000");
        String align = YPayStore.text(render, "align");
        String anchor = "center".equals(align) ? "middle" : "right".equals(align) ? "end" : "start";
        int x = "center".equals(align) ? width / 2 : "right".equals(align) ? width - 8 : 8;
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + "\" height=\"" + HEIGHT
            + "\" viewBox=\"0 0 " + width + " " + HEIGHT + "\">"
            + "<rect width=\"" + width + "\" height=\"" + HEIGHT + "\" rx=\"6\" fill=\"" + fill + "\"/>"
            + "<text x=\"" + x + "\" y=\"16\" font-size=\"12\" text-anchor=\"" + anchor + "\" fill=\"" + ink + "\">"
            + text + "</text></svg>";
        return new Answer(200, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject details(String description) {
        JsonObject details = new JsonObject();
        details.addProperty("message", "NOT_FOUND");
        details.addProperty("description", description);
        return details;
    }
}
