// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: cashback, split and
// merchant data (CashbackRequest, CashbackBatchRequest, ButtonCashbackRequest, GetSplitPlansRequest,
// GetSplitMerchantDataRequest, GetPublicDataRequest).
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Cashback is the store's percent (0 unless a test sets it) of the sheet's total, for users with
 * Plus; others are offered the Plus trial. Split (a credit product) is offered only when a test
 * turns it on, as four payments two weeks apart.
 */
final class CashbackEndpoints {

    private static final int SPLIT_PARTS = 4;

    private CashbackEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("POST", "api/v1/cashback", call -> cashback(store, call));
        server.route("POST", "api/v2/cashback", call -> cashbackBatch(store, call));
        server.route("POST", "api/v1/button-cashback", call -> buttonCashback(store, call));
        server.route("POST", "api/v1/split/plans", call -> splitPlans(store, call));
        server.route("GET", "api/v1/merchants/{merchantId}/data", call -> splitMerchant(store, call));
        server.route("GET", "api/v1/merchants/{merchantId}/public_data", call -> publicData(store, call));
    }

    /** CashbackRequestDto {checkout_sheet | sheet, card_id, show_yabank, usage} -> CashbackResponseDto. */
    private static Answer cashback(YPayStore store, Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            YPayStore.User user = UserEndpoints.user(store, call);
            BigDecimal total = total(body);
            BigDecimal rate = rate(store, user);
            String amount = points(total, rate);
            JsonObject cashback = new JsonObject();
            cashback.addProperty("amount", amount);
            cashback.addProperty("category", category(rate));
            cashback.addProperty("yabank_amount", "0");
            cashback.addProperty("total_cashback_amount", amount);
            cashback.addProperty("sbp_category", category(rate));
            cashback.addProperty("sbp_amount", amount);
            JsonObject data = new JsonObject();
            data.add("cashback", cashback);
            data.add("user", userDto(user));
            data.add("offers", offers(user));
            return Answer.data(data);
        }
    }

    /** CashbackBatchRequestDto {checkout_sheet, usage} -> {cashback [{id, is_yabank, amount}] per card, user, offers}. */
    private static Answer cashbackBatch(YPayStore store, Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            YPayStore.User user = UserEndpoints.user(store, call);
            BigDecimal total = total(body);
            String amount = points(total, rate(store, user));
            JsonArray items = new JsonArray();
            for (JsonObject card : user.cards.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", card.get("id").getAsString());
                item.addProperty("is_yabank", false);
                item.addProperty("amount", amount);
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("cashback", items);
            data.add("user", userDto(user));
            data.add("offers", offers(user));
            return Answer.data(data);
        }
    }

    /** {merchant {id, name, url}} -> ButtonCashbackDto {category}: what a Plus user gets at this merchant. */
    private static Answer buttonCashback(YPayStore store, Call call) {
        JsonObject body = call.json();
        if (!body.has("merchant") || !body.get("merchant").isJsonObject()) {
            throw Call.Failure.badRequest("merchant is required");
        }
        OrderEndpoints.required(body.getAsJsonObject("merchant"), "id");
        synchronized (store) {
            store.noteMerchant(body.get("merchant"));
            String token = call.oauthToken();
            BigDecimal rate = token == null ? store.cashbackPercent : rate(store, store.user(token));
            JsonObject data = new JsonObject();
            data.addProperty("category", category(rate));
            return Answer.data(data);
        }
    }

    /** SplitPlansRequestDto {merchant_id, currency_code, order_amount} -> SplitPlansResponseDto. */
    private static Answer splitPlans(YPayStore store, Call call) {
        JsonObject body = call.json();
        OrderEndpoints.required(body, "merchant_id");
        OrderEndpoints.required(body, "currency_code");
        BigDecimal amount = Money.parse(body.get("order_amount"), "order_amount");
        synchronized (store) {
            UserEndpoints.user(store, call);
            if (!store.splitAvailable) {
                throw Call.Failure.badRequest("Split is not available for this user");
            }
            BigDecimal part = amount.divide(BigDecimal.valueOf(SPLIT_PARTS), 2, RoundingMode.DOWN);
            BigDecimal last = amount.subtract(part.multiply(BigDecimal.valueOf(SPLIT_PARTS - 1)));
            JsonArray payments = new JsonArray();
            OffsetDateTime date = OffsetDateTime.now(ZoneOffset.UTC).withNano(0);
            for (int i = 0; i < SPLIT_PARTS; i++) {
                JsonObject payment = new JsonObject();
                payment.addProperty("amount", Money.format(i == SPLIT_PARTS - 1 ? last : part));
                payment.addProperty("datetime", date.plusWeeks(2L * i).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                payment.addProperty("status", i == 0 ? "expected" : "coming");
                payments.add(payment);
            }
            JsonObject colors = new JsonObject();
            colors.addProperty("coming", "#C2C2C2");
            colors.addProperty("expected", "#2F80ED");
            colors.addProperty("failed", "#EB5757");
            colors.addProperty("paid", "#27AE60");
            JsonObject visual = new JsonObject();
            visual.add("account_colors", colors);
            visual.add("checkout_colors", colors.deepCopy());
            visual.addProperty("next_dates_description", "каждые 2 недели");
            visual.addProperty("next_payments_description", "ещё " + (SPLIT_PARTS - 1) + " платежа по " + Money.format(part));
            visual.addProperty("title", "Сплит на " + SPLIT_PARTS + " платежа");
            visual.addProperty("short_title", SPLIT_PARTS + " платежа");
            JsonObject annotation = new JsonObject();
            annotation.addProperty("fee", "0.00");
            annotation.addProperty("loan", Money.format(amount.subtract(part)));
            annotation.addProperty("payment", Money.format(part));
            JsonObject plan = new JsonObject();
            plan.addProperty("id", "split-" + SPLIT_PARTS + "-" + store.nextId());
            plan.addProperty("sum", Money.format(amount));
            plan.addProperty("product_type", "split");
            plan.add("visual_properties", visual);
            plan.add("annotation", annotation);
            plan.addProperty("constructor", "split_" + SPLIT_PARTS + "_2w");
            plan.add("payments", payments);
            JsonArray plans = new JsonArray();
            plans.add(plan);
            JsonObject data = new JsonObject();
            data.addProperty("default_plan", plan.get("id").getAsString());
            data.add("plans", plans);
            return Answer.data(data);
        }
    }

    /** GetSplitMerchantDataResponseDto {split_merchant_id, name} of a merchant the server has seen. */
    private static Answer splitMerchant(YPayStore store, Call call) {
        synchronized (store) {
            JsonObject merchant = store.merchants.get(call.pathParam("merchantId"));
            if (merchant == null) {
                throw Call.Failure.badRequest("Merchant " + call.pathParam("merchantId") + " is unknown");
            }
            JsonObject data = new JsonObject();
            data.addProperty("split_merchant_id", "split-" + merchant.get("id").getAsString());
            String name = YPayStore.text(merchant, "name");
            data.addProperty("name", name == null ? merchant.get("id").getAsString() : name);
            return Answer.data(data);
        }
    }

    /** PublicDataResponseDto {availablePaymentMethods}: the methods orders of this server offer. */
    private static Answer publicData(YPayStore store, Call call) {
        synchronized (store) {
            store.merchant(call.pathParam("merchantId"), null, null);
            JsonArray methods = new JsonArray();
            methods.add("CARD");
            methods.add("SBP");
            if (store.splitAvailable) {
                methods.add("SPLIT");
            }
            JsonObject data = new JsonObject();
            data.add("availablePaymentMethods", methods);
            return Answer.data(data);
        }
    }

    /** The sheet's total: checkout_sheet.order_total (or cart_total), else sheet.order.total.amount. */
    private static BigDecimal total(JsonObject body) {
        if (body.has("checkout_sheet") && body.get("checkout_sheet").isJsonObject()) {
            JsonObject sheet = body.getAsJsonObject("checkout_sheet");
            requireSheetIds(sheet);
            JsonElement total = sheet.has("order_total") ? sheet.get("order_total") : sheet.get("cart_total");
            return total == null || total.isJsonNull() ? BigDecimal.ZERO : Money.parse(total, "checkout_sheet.order_total");
        }
        if (body.has("sheet") && body.get("sheet").isJsonObject()) {
            JsonObject order = body.getAsJsonObject("sheet").getAsJsonObject("order");
            if (order != null && order.has("total")) {
                return Money.parse(order.getAsJsonObject("total").get("amount"), "sheet.order.total.amount");
            }
        }
        throw Call.Failure.badRequest("checkout_sheet or sheet is required");
    }

    private static void requireSheetIds(JsonObject checkoutSheet) {
        OrderEndpoints.required(checkoutSheet, "merchant_id");
        OrderEndpoints.required(checkoutSheet, "currency_code");
    }

    private static BigDecimal rate(YPayStore store, YPayStore.User user) {
        return user.hasPlus ? store.cashbackPercent : BigDecimal.ZERO;
    }

    /** Whole points: the percent of the total, rounded down. */
    private static String points(BigDecimal total, BigDecimal percent) {
        return total.multiply(percent).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).toPlainString();
    }

    /** The percent as the share the SDK shows, e.g. 5 -> "0.05". */
    private static String category(BigDecimal percent) {
        return percent.divide(BigDecimal.valueOf(100), 4, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    private static JsonObject userDto(YPayStore.User user) {
        JsonObject dto = new JsonObject();
        dto.addProperty("has_plus", user.hasPlus);
        return dto;
    }

    /** OffersDto {minus_trial {editable, accepted}}: the Plus trial is offered to users without Plus. */
    private static JsonObject offers(YPayStore.User user) {
        JsonObject trial = new JsonObject();
        trial.addProperty("editable", !user.hasPlus);
        trial.addProperty("accepted", false);
        JsonObject offers = new JsonObject();
        offers.add("minus_trial", trial);
        return offers;
    }
}
