// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: orders (RenderRequest,
// CreateRequest, GetOrderByUrlRequest, GetMerchantIdByUrlRequest, GetPaymentUrlMetaInfoRequest,
// CreateRedirectIdRequest, SessionBindingRequest) and the merchant's order registration.
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Render counts the sent cart and issues the encrypted token "t" that create takes back; create files
 * the order and answers order_id and checkout_order_id. Orders behind a payment URL (the app's
 * PaymentData.PaymentUrlFlowData) are filed by the merchant: POST api/merchant/v1/orders, or
 * YPayServer.registerPaymentUrlOrder in a test; an unknown URL answers ORDER_EXPIRED_ERROR.
 */
final class OrderEndpoints {

    static final String PAYMENT_PAGE = "/l/";

    private OrderEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("POST", "api/v1/orders/render", call -> render(store, call));
        server.route("POST", "api/v1/orders/create", call -> create(store, call));
        server.route("GET", "api/v1/orders/by-payment-url", call -> byPaymentUrl(store, call));
        server.route("GET", "api/v1/orders/meta/by-payment-url", call -> meta(store, call));
        server.route("POST", "api/v1/orders/by-payment-url/redirect", call -> redirect(store, call));
        server.route("POST", "api/v1/orders/{checkoutOrderId}/session-bindings", call -> sessionBinding(store, call));
        server.route("POST", "api/merchant/v1/orders", call -> merchantCreate(store, call));
        server.route("GET", "api/merchant/v1/orders/{orderId}", call -> merchantOrder(store, call));
        server.route("GET", PAYMENT_PAGE + "{token}", call -> paymentPage(store, call));
    }

    /** RenderRequestDto {merchant_id, currency_code, cart?, order_id?, metadata?} -> RenderResponseDto {order}. */
    private static Answer render(YPayStore store, Call call) {
        JsonObject body = call.json();
        String merchantId = required(body, "merchant_id");
        String currency = required(body, "currency_code");
        JsonObject cart;
        synchronized (store) {
            if (body.has("cart") && body.get("cart").isJsonObject()) {
                cart = Money.countedCart(body.getAsJsonObject("cart"), "cart-" + store.nextId());
            } else if (body.has("order_id") && !body.get("order_id").isJsonNull()) {
                YPayStore.Order order = store.order(body.get("order_id").getAsString());
                if (order == null || !order.merchantId.equals(merchantId)) {
                    throw Call.Failure.orderExpired("Order " + body.get("order_id").getAsString() + " of merchant " + merchantId + " is unknown");
                }
                if (!order.currencyCode.equals(currency)) {
                    throw Call.Failure.badRequest("Order " + order.orderId + " is in " + order.currencyCode + ", not " + currency);
                }
                cart = order.cart.deepCopy();
            } else {
                throw Call.Failure.badRequest("Either cart or order_id is required");
            }
            store.merchant(merchantId, null, null);
            JsonObject content = new JsonObject();
            content.addProperty("merchant_id", merchantId);
            content.addProperty("currency_code", currency);
            content.addProperty("amount", cart.getAsJsonObject("total").get("amount").getAsString());
            String token = YPayStore.opaque(content);
            store.renders.put(token, content);

            JsonObject order = new JsonObject();
            order.addProperty("currency_code", currency);
            order.add("cart", cart);
            order.addProperty("t", token);
            JsonObject data = new JsonObject();
            data.add("order", order);
            return Answer.data(data);
        }
    }

    /** CreateRequestDto -> CreateResponseDto {order {order_id, checkout_order_id, cart, currency_code}}. */
    private static Answer create(YPayStore store, Call call) {
        JsonObject body = call.json();
        String merchantId = required(body, "merchant_id");
        String currency = required(body, "currency_code");
        if (!body.has("cart") || !body.get("cart").isJsonObject()) {
            throw Call.Failure.badRequest("cart is required");
        }
        BigDecimal orderAmount = Money.parse(body.get("order_amount"), "order_amount");
        synchronized (store) {
            JsonObject cart = Money.countedCart(body.getAsJsonObject("cart"), "cart-" + store.nextId());
            BigDecimal total = new BigDecimal(cart.getAsJsonObject("total").get("amount").getAsString());
            if (!Money.same(total, orderAmount)) {
                throw Call.Failure.badRequest("order_amount " + orderAmount.toPlainString() + " differs from the cart total " + Money.format(total));
            }
            String token = YPayStore.text(body, "t");
            if (token != null) {
                JsonObject rendered = store.renders.get(token);
                if (rendered == null || !merchantId.equals(YPayStore.text(rendered, "merchant_id"))
                    || !currency.equals(YPayStore.text(rendered, "currency_code"))) {
                    throw Call.Failure.badRequest("Token t was not rendered for merchant " + merchantId + " in " + currency);
                }
            }
            YPayStore.Order order = store.addOrder(merchantId, currency, cart, YPayStore.text(body, "metadata"), null);
            String oauth = call.oauthToken();
            if (oauth != null) {
                order.ownerUid = store.user(oauth).uid;
            }
            JsonObject paymentMethod = body.has("payment_method") && body.get("payment_method").isJsonObject()
                ? body.getAsJsonObject("payment_method") : null;
            order.boundPaymentMethod = YPayStore.text(paymentMethod, "method_type");
            JsonObject created = new JsonObject();
            created.addProperty("order_id", order.orderId);
            created.addProperty("checkout_order_id", order.checkoutOrderId);
            created.add("cart", order.cart.deepCopy());
            created.addProperty("currency_code", order.currencyCode);
            JsonObject data = new JsonObject();
            data.add("order", created);
            return Answer.data(data);
        }
    }

    /** GetOrderByUrlRequestDto (query payment_url, discounts_version) -> GetOrderByUrlResponseDto {order}. */
    private static Answer byPaymentUrl(YPayStore store, Call call) {
        String paymentUrl = call.requireQuery("payment_url");
        synchronized (store) {
            YPayStore.Order order = orderFor(store, paymentUrl);
            String oauth = call.oauthToken();
            if (oauth != null && order.ownerUid == null) {
                order.ownerUid = store.user(oauth).uid;
            }
            JsonObject rules = new JsonObject();
            JsonArray available = new JsonArray();
            order.paymentMethods.forEach(available::add);
            rules.add("available", available);
            JsonObject details = new JsonObject();
            details.add("payment_method_rules", rules);
            details.addProperty("order_id", order.orderId);
            details.addProperty("checkout_order_id", order.checkoutOrderId);
            details.add("cart", order.cart.deepCopy());
            details.addProperty("currency_code", order.currencyCode);
            details.addProperty("metadata", order.metadata);
            details.add("required_fields", order.requiredFields);
            details.addProperty("is_prepayment", false);
            JsonObject paymentMethod = paymentMethodOf(store, order);
            if (paymentMethod != null) {
                details.add("payment_method", paymentMethod);
            }
            JsonObject data = new JsonObject();
            data.add("order", details);
            return Answer.data(data);
        }
    }

    /**
     * One answer for GetMerchantIdResponseDto {merchant_id, full_payment_url, order_token} and
     * PaymentUrlMetaInfoResponseDto {..., simplified_status, simplified_current_status, return_url}:
     * both requests use this path, and the SDK ignores keys it doesn't know.
     */
    private static Answer meta(YPayStore store, Call call) {
        String paymentUrl = call.requireQuery("payment_url");
        synchronized (store) {
            YPayStore.Order order = orderFor(store, paymentUrl);
            JsonObject data = new JsonObject();
            data.addProperty("merchant_id", order.merchantId);
            data.addProperty("full_payment_url", order.paymentUrl == null ? paymentUrl : order.paymentUrl);
            data.addProperty("order_token", order.orderToken);
            data.addProperty("simplified_status", order.status);
            if (order.lastTransaction != null) {
                data.addProperty("simplified_current_status", simplified(order.lastTransaction.status));
            }
            data.addProperty("return_url", order.returnUrl);
            return Answer.data(data);
        }
    }

    /** CreateRedirectIdDto (query payment_url, POST) -> CreateRedirectIdResponseDto {redirect_id}. */
    private static Answer redirect(YPayStore store, Call call) {
        String paymentUrl = call.requireQuery("payment_url");
        synchronized (store) {
            YPayStore.Order order = orderFor(store, paymentUrl);
            String redirectId = YPayStore.randomHex(20);
            store.redirects.put(redirectId, order.orderId);
            JsonObject data = new JsonObject();
            data.addProperty("redirect_id", redirectId);
            return Answer.data(data);
        }
    }

    /** SessionBindingRequestDto {payment_method_type, displayed_discounts}; no content back. */
    private static Answer sessionBinding(YPayStore store, Call call) {
        JsonObject body = call.json();
        String method = required(body, "payment_method_type");
        synchronized (store) {
            YPayStore.Order order = store.orderByCheckoutId(call.pathParam("checkoutOrderId"));
            if (order == null) {
                throw Call.Failure.orderExpired("Checkout order " + call.pathParam("checkoutOrderId") + " is unknown");
            }
            if (!order.paymentMethods.contains(method)) {
                throw Call.Failure.badRequest("Payment method " + method + " is not available for order " + order.orderId);
            }
            order.boundPaymentMethod = method;
            order.displayedDiscounts = body.has("displayed_discounts") && body.get("displayed_discounts").isJsonArray()
                ? body.getAsJsonArray("displayed_discounts") : new JsonArray();
            return Answer.done();
        }
    }

    /**
     * The merchant's backend files an order: {orderId?, merchantId (or "Authorization: Api-Key
     * <merchantId>"), currencyCode, cart {items [{productId, title, quantity {count}, total}]} or
     * orderAmount, paymentUrl?, redirectUrls {onSuccess}?}. Without paymentUrl the server makes one
     * (/l/<token>). Answers {paymentUrl, orderId}.
     */
    private static Answer merchantCreate(YPayStore store, Call call) {
        JsonObject body = call.json();
        String merchantId = YPayStore.text(body, "merchantId");
        String apiKey = call.header("Authorization");
        // The text after "Api-Key " is taken as the merchant ID itself and is never checked. The
        // real Yandex Pay merchant API instead authenticates the merchant by a secret API key in
        // this header and rejects an unknown key.
        if (merchantId == null && apiKey != null && apiKey.regionMatches(true, 0, "Api-Key ", 0, 8)) {
            merchantId = apiKey.substring(8).trim();
        }
        if (merchantId == null || merchantId.isEmpty()) {
            throw Call.Failure.badRequest("merchantId is required");
        }
        String currency = YPayStore.text(body, "currencyCode");
        if (currency == null) {
            currency = "RUB";
        }
        String merchantOrderId = YPayStore.text(body, "orderId");
        String paymentUrl = YPayStore.text(body, "paymentUrl");
        synchronized (store) {
            if (merchantOrderId != null && store.order(merchantOrderId) != null) {
                throw Call.Failure.badRequest("Order " + merchantOrderId + " already exists");
            }
            if (paymentUrl == null) {
                paymentUrl = call.origin() + PAYMENT_PAGE + YPayStore.randomHex(24);
            } else if (store.orderByPaymentUrl(paymentUrl) != null) {
                throw Call.Failure.badRequest("Payment URL " + paymentUrl + " already has an order");
            }
            YPayStore.Order order;
            if (body.has("cart") && body.get("cart").isJsonObject()) {
                JsonObject cart = Money.countedCart(snakeCart(body.getAsJsonObject("cart")), "cart-" + store.nextId());
                if (body.has("orderAmount") && !Money.same(Money.parse(body.get("orderAmount"), "orderAmount"),
                    new BigDecimal(cart.getAsJsonObject("total").get("amount").getAsString()))) {
                    throw Call.Failure.badRequest("orderAmount differs from the cart total");
                }
                order = store.addOrder(merchantId, currency, cart, YPayStore.text(body, "metadata"), paymentUrl);
                renameOrder(store, order, merchantOrderId);
            } else {
                order = registerByAmount(store, paymentUrl, merchantId, currency,
                    Money.parse(body.get("orderAmount"), "orderAmount"), YPayStore.text(body, "title"), merchantOrderId);
            }
            if (body.has("redirectUrls") && body.get("redirectUrls").isJsonObject()) {
                order.returnUrl = YPayStore.text(body.getAsJsonObject("redirectUrls"), "onSuccess");
            }
            JsonObject data = new JsonObject();
            data.addProperty("paymentUrl", order.paymentUrl);
            data.addProperty("orderId", order.orderId);
            return Answer.data(data);
        }
    }

    /** The merchant's view of an order: {order {orderId, paymentUrl, paymentStatus, orderAmount, currencyCode}}. */
    private static Answer merchantOrder(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.Order order = store.order(call.pathParam("orderId"));
            if (order == null) {
                throw Call.Failure.orderExpired("Order " + call.pathParam("orderId") + " is unknown");
            }
            JsonObject details = new JsonObject();
            details.addProperty("orderId", order.orderId);
            details.addProperty("paymentUrl", order.paymentUrl);
            details.addProperty("paymentStatus", "SUCCESS".equals(order.status) ? "CAPTURED"
                : order.lastTransaction != null && "FAILED".equals(order.lastTransaction.status) ? "FAILED" : "PENDING");
            details.addProperty("orderAmount", Money.format(order.total));
            details.addProperty("currencyCode", order.currencyCode);
            JsonObject data = new JsonObject();
            data.add("order", details);
            return Answer.data(data);
        }
    }

    /** The page a server-made payment URL opens in a browser: the order and whether it is paid. */
    private static Answer paymentPage(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.Order order = store.orderByPaymentUrl(call.origin() + call.path);
            String text = order == null ? "Заказ не найден."
                : "Заказ " + order.orderId + " на " + Money.format(order.total) + " " + order.currencyCode + ": "
                + ("SUCCESS".equals(order.status) ? "оплачен." : "не оплачен.");
            String html = "<html><body><h3>Yandex Pay</h3><p>" + text + "</p></body></html>";
            return new Answer(order == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Files a one-line order of the given amount behind a payment URL. */
    static YPayStore.Order registerByAmount(YPayStore store, String paymentUrl, String merchantId, String currency,
                                            BigDecimal amount, String title, String merchantOrderId) {
        synchronized (store) {
            if (amount.signum() <= 0) {
                throw Call.Failure.badRequest("orderAmount must be positive");
            }
            long n = store.nextId();
            JsonObject cart = Money.singleItemCart("order-" + n, title == null ? "Заказ" : title, amount, "cart-" + n);
            YPayStore.Order order = store.addOrder(merchantId, currency, cart, null, paymentUrl);
            renameOrder(store, order, merchantOrderId);
            return order;
        }
    }

    private static void renameOrder(YPayStore store, YPayStore.Order order, String merchantOrderId) {
        if (merchantOrderId != null) {
            store.orders.remove(order.orderId);
            order.orderId = merchantOrderId;
            store.orders.put(order.orderId, order);
        }
    }

    /** The merchant API's camelCase cart as the SDK's CartDto. */
    private static JsonObject snakeCart(JsonObject cart) {
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        if (cart.has("items") && cart.get("items").isJsonArray()) {
            for (JsonElement element : cart.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject copy = new JsonObject();
                copy.addProperty("product_id", YPayStore.text(item, "productId"));
                JsonObject quantity = new JsonObject();
                JsonObject sentQuantity = item.has("quantity") && item.get("quantity").isJsonObject() ? item.getAsJsonObject("quantity") : null;
                quantity.addProperty("count", sentQuantity == null ? "1" : YPayStore.text(sentQuantity, "count"));
                copy.add("quantity", quantity);
                copy.add("total", item.get("total"));
                copy.addProperty("title", YPayStore.text(item, "title"));
                copy.add("unit_price", item.get("unitPrice"));
                copy.add("subtotal", item.get("subtotal"));
                items.add(copy);
            }
        }
        out.add("items", items);
        return out;
    }

    static YPayStore.Order orderFor(YPayStore store, String paymentUrl) {
        YPayStore.Order order = store.orderByPaymentUrl(paymentUrl);
        if (order == null) {
            throw Call.Failure.orderExpired("No order is filed for payment URL " + paymentUrl);
        }
        return order;
    }

    /** PaymentMethod {method_type, card_last4, card_network} of the order's last attempt, if any. */
    private static JsonObject paymentMethodOf(YPayStore store, YPayStore.Order order) {
        String method = order.boundPaymentMethod;
        YPayStore.Trx trx = order.lastTransaction;
        if (method == null && trx == null) {
            return null;
        }
        JsonObject paymentMethod = new JsonObject();
        paymentMethod.addProperty("method_type", method != null ? method : trx.sbpTokenId != null ? "SBP" : "CARD");
        if (trx != null && trx.cardId != null && trx.uid != null && store.users.containsKey(trx.uid)) {
            JsonObject card = store.users.get(trx.uid).cards.get(trx.cardId);
            if (card != null) {
                paymentMethod.addProperty("card_last4", card.get("last4").getAsString());
                paymentMethod.addProperty("card_network", card.get("card_network").getAsString());
            }
        }
        return paymentMethod;
    }

    /** SimplifiedPaymentStatus of a transaction status. */
    static String simplified(String trxStatus) {
        switch (trxStatus) {
            case "AUTHORIZED":
            case "CHARGED":
                return "SUCCESS";
            case "FAILED":
                return "FAILED";
            default:
                return "PENDING";
        }
    }

    static String required(JsonObject body, String name) {
        String value = YPayStore.text(body, name);
        if (value == null || value.isEmpty()) {
            throw Call.Failure.badRequest(name + " is required");
        }
        return value;
    }
}
