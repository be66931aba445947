// Stands in for the app's backend (orderapp server) and its bank: the payment form, SBP banks and
// discount (app.network.api.SbpApi) and Tinkoff credit (IApiRest.prepareTinkoffKredit/cancelTinkoffKredit).
// Every payment answers as not made.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The bank form an order's payment_url (and a card binding's formUrl) opens: a page that takes the
 * card and posts it back. The bank declines (the page goes on to the acquirer's fail address, the
 * order stays CREATED_PAYMENT, no card is bound) unless the "bank" section says {"pays": true}, which
 * only a test sets; then a binding keeps the card (uuid = the binding's orderId) and the page goes on
 * to the acquirer's register address with ready=1. SBP banks come from the data file;
 * the SBP discount is SBP_DISCOUNT_PERCENT of the dish cost when SBP_DISCOUNT_ENABLE is on.
 */
final class PaymentEndpoints {

    static final String FORM_PATH = "/payment/form/";

    /** The server's public address, which it gives the bank for the acquirer's return pages. */
    static final String PUBLIC_URL = "https://orderapp.restaurant.example";

    private PaymentEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get(FORM_PATH + "{paymentId}", request -> form(store, request));
        router.post(FORM_PATH + "{paymentId}", request -> submit(store, request));
        router.get("/api/v1/sbp/banks", request -> Reply.ok(store.array("sbp_banks")));
        router.post("/api/v1/sbp/discount", request -> sbpDiscount(store, request));
        router.post("/api/v1/Tinkoff_Credit_Order/create/{orderId}", request -> credit(store, request));
        router.post("/api/v1/Tinkoff_Credit_Order/cancel/{orderId}", request -> credit(store, request));
    }

    private static Reply form(BackendStore store, Request request) {
        JsonObject visit = new JsonObject();
        visit.addProperty("payment_id", request.pathParam("paymentId"));
        store.receive("payment/form", visit);
        String html = "<html><body><h3>Оплата</h3><form method=\"post\" action=\"" + FORM_PATH + request.pathParam("paymentId")
            + "\">Номер карты <input name=\"pan\"> Срок <input name=\"exp\" placeholder=\"MM/YY\"> <button>Оплатить</button></form></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The card typed into the form (pan, exp MM/YY): a 302 to the acquirer's fail or register address. */
    private static Reply submit(BackendStore store, Request request) {
        String paymentId = request.pathParam("paymentId");
        java.util.Map<String, java.util.List<String>> form = request.form();
        String pan = form.containsKey("pan") ? form.get("pan").get(0).replace(" ", "") : "";
        String exp = form.containsKey("exp") ? form.get("exp").get(0) : "";
        JsonObject binding = null;
        for (com.google.gson.JsonElement sent : store.received("user/registerCard")) {
            if (paymentId.equals(Accounts.str(sent.getAsJsonObject(), "order_id"))) {
                binding = sent.getAsJsonObject();
            }
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("payment_id", paymentId);
        visit.addProperty("pan", pan.length() > 4 ? pan.substring(pan.length() - 4) : pan);
        boolean paid = Accounts.bool(store.object("bank"), "pays") && pan.matches("\\d{16}") && exp.matches("\\d{2}/\\d{2}");
        visit.addProperty("paid", paid);
        store.receive("payment/submit", visit);
        if (!paid || binding == null) {
            return new Reply(302, null, new byte[0]).header("Location", PUBLIC_URL + "/api/v1/sberbank/fail?orderId=" + paymentId);
        }
        String userId = Accounts.str(binding, "user_id");
        JsonObject card = new JsonObject();
        card.addProperty("uuid", paymentId);
        card.addProperty("source", Accounts.str(store.object("configuration"), "MAIN_ACQUIRING"));
        card.addProperty("scheme", pan.startsWith("4") ? "visa" : pan.startsWith("2") ? "mir" : "mastercard");
        card.addProperty("pan_mask", pan.substring(0, 6) + "******" + pan.substring(12));
        card.addProperty("exp_date", "20" + exp.substring(3) + exp.substring(0, 2));
        card.addProperty("image", "");
        card.addProperty("preview", "");
        card.addProperty("preview_expired", "");
        card.addProperty("color", "#FFFFFF");
        store.update(Accounts.USERS, users -> {
            Accounts.array(users.getAsJsonObject(userId), "cards").add(card);
            return null;
        });
        return new Reply(302, null, new byte[0]).header("Location", PUBLIC_URL + "/api/v1/sberbank/register?orderId=" + paymentId + "&ready=1");
    }

    /** JsonSbpDiscountRequest {dish_cost} in kopecks; JsonSbpDiscount {sbp_discount} in kopecks. */
    private static Reply sbpDiscount(BackendStore store, Request request) {
        Accounts.userId(store, request);
        JsonObject body = Accounts.body(request);
        if (!body.has("dish_cost")) {
            throw new Request.BadRequest("Parameter dish_cost is required");
        }
        JsonObject configuration = store.object("configuration");
        long percent = Accounts.bool(configuration, "SBP_DISCOUNT_ENABLE") ? Accounts.lng(configuration, "SBP_DISCOUNT_PERCENT", 0) : 0;
        JsonObject discount = new JsonObject();
        discount.addProperty("sbp_discount", Accounts.lng(body, "dish_cost", 0) * percent / 100);
        return Reply.ok(discount);
    }

    /** Credit needs the bank's approval, which the stand-in never gives. */
    private static Reply credit(BackendStore store, Request request) {
        Accounts.userId(store, request);
        throw new Request.BadRequest(424, "Credit payment is not available for order " + request.pathParam("orderId"));
    }
}
