// Stands in for the app's backend (orderapp server) and its bank: the payment form, SBP banks and
// discount (app.network.api.SbpApi) and Tinkoff credit (IApiRest.prepareTinkoffKredit/cancelTinkoffKredit).
// Every payment answers as not made.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The bank form an order's payment_url (and a card binding's formUrl) opens: a page that says the
 * payment was not made, so the order stays CREATED_PAYMENT. SBP banks come from the data file;
 * the SBP discount is SBP_DISCOUNT_PERCENT of the dish cost when SBP_DISCOUNT_ENABLE is on.
 */
final class PaymentEndpoints {

    static final String FORM_PATH = "/payment/form/";

    private PaymentEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get(FORM_PATH + "{paymentId}", request -> form(store, request));
        router.get("/api/v1/sbp/banks", request -> Reply.ok(store.array("sbp_banks")));
        router.post("/api/v1/sbp/discount", request -> sbpDiscount(store, request));
        router.post("/api/v1/Tinkoff_Credit_Order/create/{orderId}", request -> credit(store, request));
        router.post("/api/v1/Tinkoff_Credit_Order/cancel/{orderId}", request -> credit(store, request));
    }

    private static Reply form(BackendStore store, Request request) {
        JsonObject visit = new JsonObject();
        visit.addProperty("payment_id", request.pathParam("paymentId"));
        store.receive("payment/form", visit);
        String html = "<html><body><h3>Оплата</h3><p>Платёж не проведён.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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
