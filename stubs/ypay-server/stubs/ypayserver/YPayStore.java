// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: what the server keeps
// in memory (merchants, orders, transactions, users with their cards, contacts and settings, card bindings).
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's state. Everything is kept per process; {@link #clear()} forgets it. Callers lock the
 * store ({@code synchronized (store)}) around a read-modify-write.
 *
 * <p>Decisions the real server takes from banks and wallets default to "no": a transaction ends
 * FAILED with reason CARD_OPERATION_NOT_AVAILABLE, a card binding is declined, split plans are not
 * offered, cashback is 0 %. A test turns them on with {@link #paymentsPaid}, {@link #paidOrders},
 * {@link #cardBindingsApproved}, {@link #cashbackPercent} (see the static hooks of YPayServer).
 */
final class YPayStore {

    /** Reason code of a declined transaction, one the SDK knows (TransactionError.ErrorReasonCode.Code). */
    static final String DECLINED_REASON = "CARD_OPERATION_NOT_AVAILABLE";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** An order of a merchant, created by api/v1/orders/create or registered with a payment URL. */
    static final class Order {
        String orderId;
        String checkoutOrderId;
        String merchantId;
        String currencyCode;
        JsonObject cart;
        BigDecimal total;
        String metadata;
        String paymentUrl;
        String orderToken;
        String returnUrl;
        Long ownerUid;
        JsonObject requiredFields;
        final List<String> paymentMethods = new ArrayList<>();
        /** PENDING until a transaction is authorized (SUCCESS). */
        String status = "PENDING";
        Trx lastTransaction;
        String boundPaymentMethod;
        JsonArray displayedDiscounts;
    }

    /** A payment attempt on an order (api/v1/orders/{checkoutOrderId}/transactions). */
    static final class Trx {
        String id;
        Order order;
        Long uid;
        String cardId;
        String sbpTokenId;
        String status = "NEW";
        int version = 1;
        String reasonCode;
        /** The 3-D Secure page the check sent the SDK to (THREEDS_CHALLENGE), and whether the payer went through it. */
        String challengeUrl;
        boolean challengePassed;
        final List<JsonObject> operations = new ArrayList<>();
    }

    /** A Yandex user as the OAuth token names them. */
    static final class User {
        long uid;
        String token;
        String name;
        boolean hasPlus;
        boolean hasPhone;
        final Map<String, JsonObject> cards = new LinkedHashMap<>();
        final List<JsonObject> sbpTokens = new ArrayList<>();
        final Map<String, JsonObject> contacts = new LinkedHashMap<>();
        JsonObject settings = new JsonObject();
    }

    /** A card binding in Trust (api/bindings/v2.0/bindings), verified into a purchase (v1/verify_binding). */
    static final class Binding {
        String id;
        long uid;
        String purchaseToken;
        JsonObject card;
        String status = "wait_for_notification";
        String trustCardId;
    }

    final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Order> ordersByCheckoutId = new LinkedHashMap<>();
    final Map<String, Order> ordersByPaymentUrl = new LinkedHashMap<>();
    final Map<String, JsonObject> renders = new LinkedHashMap<>();
    final Map<String, String> redirects = new LinkedHashMap<>();
    final Map<String, Trx> transactions = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Binding> bindings = new LinkedHashMap<>();
    final Map<String, JsonObject> paymentTokens = new LinkedHashMap<>();
    final List<JsonObject> sbpBanks = new ArrayList<>();

    boolean paymentsPaid;
    final Set<String> paidOrders = new HashSet<>();
    boolean cardBindingsApproved;
    BigDecimal cashbackPercent = BigDecimal.ZERO;
    boolean splitAvailable;
    /** While set, a new transaction asks for 3-D Secure before it is decided. */
    boolean threeDsRequired;

    /** While set, every call answers 500 (the server is down behind its front). */
    boolean outage;

    private long sequence = 1000;

    YPayStore() {
        addSbpBank("100000000111", "Sberbank", "Сбербанк", "SBERBANK", "ru.sberbankmobile");
        addSbpBank("100000000004", "T-Bank", "Т-Банк", "TINKOFF", "com.idamob.tinkoff.android");
        addSbpBank("110000000005", "VTB", "ВТБ", "VTB", "ru.vtb24.mobilebanking.android");
        addSbpBank("100000000008", "Alfa-Bank", "Альфа-Банк", "ALFABANK", "ru.alfabank.mobile.android");
    }

    synchronized void clear() {
        merchants.clear();
        orders.clear();
        ordersByCheckoutId.clear();
        ordersByPaymentUrl.clear();
        renders.clear();
        redirects.clear();
        transactions.clear();
        users.clear();
        bindings.clear();
        paymentTokens.clear();
        paymentsPaid = false;
        paidOrders.clear();
        cardBindingsApproved = false;
        cashbackPercent = BigDecimal.ZERO;
        splitAvailable = false;
        threeDsRequired = false;
        outage = false;
    }

    /** An SBP member (AvailableBankDto); the app schema follows the SBP "bank<member id>" form. */
    synchronized void addSbpBank(String memberId, String name, String nameRus, String issuerBank, String packageName) {
        sbpBanks.removeIf(bank -> bank.get("member_id").getAsString().equals(memberId));
        JsonObject bank = new JsonObject();
        bank.addProperty("member_id", memberId);
        bank.addProperty("is_sbscr_supported", true);
        bank.addProperty("member_name", name);
        bank.addProperty("member_name_rus", nameRus);
        bank.addProperty("issuer_bank", issuerBank);
        bank.addProperty("schema", "bank" + memberId);
        bank.addProperty("package_name", packageName);
        bank.addProperty("is_web_client_active", false);
        sbpBanks.add(bank);
    }

    synchronized long nextId() {
        return ++sequence;
    }

    static String randomHex(int length) {
        StringBuilder hex = new StringBuilder(length);
        while (hex.length() < length) {
            hex.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return hex.toString();
    }

    static String opaque(JsonObject content) {
        content.addProperty("nonce", randomHex(16));
        return Base64.getUrlEncoder().withoutPadding()
            .encodeToString(Answer.GSON.toJson(content).getBytes(StandardCharsets.UTF_8));
    }

    /** The merchant the SDK named (MerchantDataDto id/name/url); unknown ones are noted by id. */
    synchronized JsonObject merchant(String id, String name, String url) {
        JsonObject merchant = merchants.get(id);
        if (merchant == null) {
            merchant = new JsonObject();
            merchant.addProperty("id", id);
            merchants.put(id, merchant);
        }
        if (name != null && !name.isEmpty()) {
            merchant.addProperty("name", name);
        }
        if (url != null && !url.isEmpty()) {
            merchant.addProperty("url", url);
        }
        return merchant;
    }

    synchronized void noteMerchant(JsonElement merchantDto) {
        if (merchantDto != null && merchantDto.isJsonObject()) {
            JsonObject dto = merchantDto.getAsJsonObject();
            if (dto.has("id")) {
                merchant(dto.get("id").getAsString(), text(dto, "name"), text(dto, "url"));
            }
        }
    }

    /** The user the token belongs to, made on first sight; the uid is the token's stable number. */
    synchronized User user(String token) {
        long uid = uidOf(token);
        User user = users.get(uid);
        if (user == null) {
            user = new User();
            user.uid = uid;
            user.token = token;
            user.name = "Пользователь " + uid;
            users.put(uid, user);
        }
        return user;
    }

    static long uidOf(String token) {
        long hash = 1125899906842597L;
        for (int i = 0; i < token.length(); i++) {
            hash = 31 * hash + token.charAt(i);
        }
        return 1_000_000_000L + Math.floorMod(hash, 9_000_000_000L);
    }

    synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    synchronized Order orderByCheckoutId(String checkoutOrderId) {
        return ordersByCheckoutId.get(checkoutOrderId);
    }

    synchronized Order orderByPaymentUrl(String paymentUrl) {
        if (paymentUrl == null) {
            return null;
        }
        Order order = ordersByPaymentUrl.get(paymentUrl);
        if (order == null && paymentUrl.endsWith("/")) {
            order = ordersByPaymentUrl.get(paymentUrl.substring(0, paymentUrl.length() - 1));
        }
        if (order == null) {
            order = ordersByPaymentUrl.get(paymentUrl + "/");
        }
        return order;
    }

    /** Files a new order under its ids and payment URL. */
    synchronized Order addOrder(String merchantId, String currencyCode, JsonObject cart, String metadata, String paymentUrl) {
        Order order = new Order();
        order.orderId = "ypay-" + nextId();
        order.checkoutOrderId = randomHex(32);
        order.merchantId = merchantId;
        order.currencyCode = currencyCode;
        order.cart = cart;
        order.total = new BigDecimal(cart.getAsJsonObject("total").get("amount").getAsString());
        order.metadata = metadata;
        order.paymentUrl = paymentUrl;
        order.orderToken = randomHex(24);
        order.paymentMethods.add("CARD");
        order.paymentMethods.add("SBP");
        if (splitAvailable) {
            order.paymentMethods.add("SPLIT");
        }
        merchant(merchantId, null, null);
        orders.put(order.orderId, order);
        ordersByCheckoutId.put(order.checkoutOrderId, order);
        if (paymentUrl != null) {
            ordersByPaymentUrl.put(paymentUrl, order);
        }
        return order;
    }

    /** Whether a transaction on this order is authorized, by the test's hooks. */
    synchronized boolean paid(Order order) {
        return paymentsPaid || paidOrders.contains(order.orderId)
            || (order.paymentUrl != null && paidOrders.contains(order.paymentUrl));
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
