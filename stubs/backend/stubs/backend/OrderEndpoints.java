// Stands in for the app's backend (orderapp server): cart check, orders and their status, history
// (app.network.api.OrderApi, OrderCheckApi and the /api/v1/order/*, /api/v1/menu/check calls of IApiRest).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The check prices an OrderRequestJson from the menu of its restaurant (a delivery order: the
 * restaurant delivering to the user's address) and answers CheckPriceResponseJson, whose "result"
 * is the app's bit mask: 0x1 the restaurant is closed or unknown, 0x80 the address is outside every
 * delivery area, 0x4000 the cart is below the minimal order price, 0x800000 an unknown promocode,
 * 0x1000000 a promocode at a restaurant that takes none; a dish not sold there gets 0x4 in its own
 * "result". A known promocode ("promocodes" of data.json) takes its percent off the dish cost. Creating runs the same check and keeps the order (JsonOrderResponse). An order
 * paid by anything but cash, crowns and a bound card waits for a payment that the stand-in never takes
 * (status 100, CREATED_PAYMENT); cash and crowns orders are created (0) or deferred (101), and so
 * are bound-card orders when the bank charges the card (only once a test sets it to pay).
 * /order/cooking starts cooking (2), which is ready (3) after the "cook_seconds" of data.json;
 * closing takes it (10) and adds the earned crowns; cancelling (11) gives spent crowns back. A delivery order paid in
 * cash is sent to the kitchen at once (1) and handed to a courier after "cook_seconds" (19, see view()).
 */
final class OrderEndpoints {

    static final String ORDERS = "orders";

    static final int CREATED = 0;
    static final int SENT = 1;
    static final int COOKING = 2;
    static final int READY = 3;
    static final int SUCCESS_CLOSE = 10;
    static final int DELIVERY = 19;
    static final int REFUSED = 11;
    static final int CREATED_PAYMENT = 100;
    static final int DEFERRED = 101;

    static final int RESTAURANT_CLOSED = 0x1;
    static final int DISH_UNAVAILABLE = 0x4;
    static final int OUT_OF_AREA = 0x80;
    static final int BELOW_MIN_PRICE = 0x4000;
    static final int PROMOCODE_NOT_FOUND = 0x800000;
    static final int PROMOCODE_NOT_AVAILABLE = 0x1000000;

    /** Payment types settled without the bank: cash at the counter and crowns. */
    static final List<String> OFFLINE_PAYMENTS = Arrays.asList("cash", Accounts.CROWNS_CARD);

    private static final List<Integer> FINISHED = Arrays.asList(SUCCESS_CLOSE, REFUSED, 12, 13, 17, 1001);

    private OrderEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.post("/api/v3/order/check", request -> Reply.ok(check(store, request, Accounts.body(request))));
        router.post("/api/v1/menu/check", request -> Reply.ok(check(store, request, Accounts.body(request))));
        router.post("/api/v3/order/create", request -> create(store, request));
        router.post("/api/v1/order/create", request -> create(store, request));
        router.get("/api/v4/order/list", request -> list(store, request));
        router.get("/api/v3/order/list", request -> list(store, request));
        router.get("/api/v3/order/active", request -> active(store, request));
        router.get("/api/v1/order/active", request -> active(store, request));
        router.get("/api/v1/order/getOrder", request -> Reply.ok(order(store, request, "order")));
        router.get("/api/v1/order/last", request -> last(store, request));
        router.get("/api/v1/order/cooking", request -> cook(store, request));
        router.get("/api/v1/order/cancel", request -> cancel(store, request, "id"));
        router.get("/api/v1/order/cancelOrder", request -> cancel(store, request, "order"));
        router.get("/api/v1/order/closeOrder", request -> close(store, request));
        router.get("/api/v1/order/review", request -> review(store, request));
        router.put("/api/v1/order/analytics", request -> analytics(store, request));
        router.get("/api/v1/order/reportPay", request -> receipt(store, request));
        router.post("/api/v3/order/updateParkingPosition", request -> parking(store, request));
        router.get("/api/v4/order/promoDelivery", request -> promoDelivery(store, request));
    }

    /** CheckPriceResponseJson for an OrderRequestJson body. */
    static JsonObject check(BackendStore store, Request request, JsonObject order) {
        String userId = Accounts.userId(store, request);
        int result = 0;
        boolean delivery = Accounts.bool(order, "is_delivery");
        JsonObject restaurant = null;
        if (delivery) {
            long addressId = Accounts.lng(order, "address_id", 0);
            JsonObject address = store.update(Accounts.USERS, users ->
                Accounts.byId(Accounts.array(users.getAsJsonObject(userId), "addresses"), addressId));
            if (address != null && address.has("latitude") && address.has("longitude")) {
                restaurant = RestaurantEndpoints.deliveringTo(store, address.get("latitude").getAsDouble(),
                    address.get("longitude").getAsDouble());
            }
            if (restaurant == null) {
                result |= OUT_OF_AREA;
            }
        } else {
            long restaurantId = Accounts.lng(order, "restaurant_id", -1);
            restaurant = RestaurantEndpoints.findRestaurant(store, restaurantId);
            if (restaurant == null || !RestaurantEndpoints.isOpenNow(store, restaurant)) {
                result |= RESTAURANT_CLOSED;
            }
        }
        JsonObject prices = MenuEndpoints.prices(store, restaurant == null ? null : restaurant.get("id").getAsLong());
        JsonArray dishes = new JsonArray();
        long cartCost = 0;
        for (JsonElement element : Accounts.array(order, "dishes")) {
            JsonObject dish = priced(store, element.getAsJsonObject(), prices);
            result |= (int) Accounts.lng(dish, "result", 0) & DISH_UNAVAILABLE;
            cartCost += Accounts.lng(dish, "total_price", 0);
            dishes.add(dish);
        }
        JsonArray promocodes = new JsonArray();
        long discount = 0;
        for (JsonElement sent : Accounts.array(order, "promocode")) {
            JsonObject promocode = promocode(store, Accounts.str(sent.getAsJsonObject(), "title"));
            if (promocode == null) {
                result |= PROMOCODE_NOT_FOUND;
            } else if (restaurant != null && !Accounts.bool(restaurant, "promocode")) {
                result |= PROMOCODE_NOT_AVAILABLE;
            } else {
                discount += cartCost * Accounts.lng(promocode, "percent", 0) / 100;
                JsonObject applied = new JsonObject();
                applied.addProperty("title", Accounts.str(promocode, "title"));
                applied.addProperty("promocode_name", Accounts.str(promocode, "code"));
                applied.addProperty("applied", true);
                promocodes.add(applied);
            }
        }
        JsonObject check = new JsonObject();
        check.add("dishes", dishes);
        check.add("recommends", new JsonArray());
        check.add("discounts", new JsonArray());
        check.addProperty("cart_cost", cartCost);
        check.addProperty("cart_cost_discount", cartCost - discount);
        long deliveryFee = 0;
        if (delivery) {
            JsonObject rules = store.object("delivery");
            long minimal = restaurant == null ? 0 : Accounts.lng(restaurant, "minimal_order_price", 0);
            if (restaurant != null && cartCost < minimal) {
                result |= BELOW_MIN_PRICE;
            }
            deliveryFee = cartCost >= Accounts.lng(rules, "free_from", Long.MAX_VALUE) ? 0 : Accounts.lng(rules, "amount", 0);
            JsonObject deliveryJson = new JsonObject();
            deliveryJson.addProperty("amount", deliveryFee);
            deliveryJson.addProperty("amount_discount", deliveryFee);
            deliveryJson.addProperty("delta_next_order_price", Math.max(0, Accounts.lng(rules, "free_from", 0) - cartCost));
            long time = restaurant == null ? 0 : Accounts.lng(restaurant, "delivery_time", 0);
            deliveryJson.addProperty("min_time", time);
            deliveryJson.addProperty("max_time", time + 15);
            deliveryJson.addProperty("minimal_order_price", minimal);
            deliveryJson.add("options", DeliveryEndpoints.options(rules));
            deliveryJson.addProperty("service_fee", 0);
            check.add("delivery", deliveryJson);
        }
        JsonArray payments = new JsonArray();
        JsonObject methods = store.object("configuration").getAsJsonObject("PAYMENT_METHOD");
        for (JsonElement type : methods == null ? new JsonArray() : methods.getAsJsonArray("list")) {
            JsonObject payment = new JsonObject();
            payment.add("type", type);
            payment.addProperty("service_fee", 0);
            payments.add(payment);
        }
        check.add("payments", payments);
        check.add("promo", new JsonArray());
        check.add("promocode", promocodes);
        check.addProperty("service_fee", 0);
        check.addProperty("service_fee_total", 0);
        check.addProperty("total_cart_cost", cartCost - discount + deliveryFee);
        check.addProperty("result", result);
        check.add("restaurant_id", restaurant == null ? null : restaurant.get("id"));
        return check;
    }

    /** The data file's promocode with this code (case ignored), or null. */
    private static JsonObject promocode(BackendStore store, String code) {
        for (JsonElement element : store.array("promocodes")) {
            if (code != null && code.trim().equalsIgnoreCase(Accounts.str(element.getAsJsonObject(), "code"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * OrderDishJson with its prices: a menu dish at the restaurant's price, a coupon at the coupon's
     * price when all its dishes are sold there; nested dishes (combo parts) cost nothing extra.
     */
    private static JsonObject priced(BackendStore store, JsonObject sent, JsonObject prices) {
        JsonObject dish = sent.deepCopy();
        long id = Accounts.lng(dish, "id", -1);
        long count = Math.max(1, Accounts.lng(dish, "count", 1));
        Long price = prices.has(String.valueOf(id)) ? prices.get(String.valueOf(id)).getAsLong() : null;
        if (price == null) {
            JsonObject coupon = LoyaltyEndpoints.coupon(store, id);
            if (coupon != null && LoyaltyEndpoints.sold(coupon, prices)) {
                price = Accounts.lng(coupon, "price", 0);
            }
        }
        dish.addProperty("result", price == null ? DISH_UNAVAILABLE : 0);
        dish.addProperty("price", price == null ? 0 : price);
        dish.addProperty("price_with_discount", price == null ? 0 : price);
        dish.addProperty("total_price", price == null ? 0 : price * count);
        dish.addProperty("total_price_with_discount", price == null ? 0 : price * count);
        dish.addProperty("max_count", Accounts.lng(store.object("configuration"), "MAX_COUNT_DISH", 30));
        dish.addProperty("count", count);
        return dish;
    }

    private static Reply create(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        if (Accounts.array(body, "dishes").size() == 0) {
            throw new Request.BadRequest(461, "The order has no dishes");
        }
        JsonObject check = check(store, request, body);
        if (check.get("result").getAsInt() != 0) {
            throw new Request.BadRequest(1, "The order can't be made, check the cart: " + check.get("result").getAsInt());
        }
        String userId = Accounts.userId(store, request);
        long total = check.get("total_cart_cost").getAsLong();
        JsonArray sentPayments = Accounts.array(body, "payments");
        long paid = 0;
        long crowns = 0;
        boolean online = false;
        JsonArray payments = new JsonArray();
        for (JsonElement element : sentPayments) {
            JsonObject sent = element.getAsJsonObject();
            String type = Accounts.str(sent, "type");
            long amount = Accounts.lng(sent, "amount", 0);
            paid += amount;
            Boolean charged = chargeBoundCard(store, userId, sent);
            if (Boolean.FALSE.equals(charged)) {
                store.receive("order/declined", sentPayments);
                return declined("Недостаточно средств на карте");
            }
            boolean offline = OFFLINE_PAYMENTS.contains(type) || charged != null;
            online |= !offline;
            if (Accounts.CROWNS_CARD.equals(type)) {
                crowns += amount;
            }
            JsonObject payment = new JsonObject();
            payment.addProperty("id", payments.size() + 1);
            payment.addProperty("type", type);
            payment.addProperty("reference", Accounts.str(sent, "reference"));
            payment.addProperty("bank_id", Accounts.str(sent, "bank_id"));
            payment.addProperty("amount", amount);
            payment.addProperty("bonus_amount", Accounts.CROWNS_CARD.equals(type) ? amount : 0);
            payment.addProperty("bonus_type", Accounts.CROWNS_CARD.equals(type) ? type : null);
            payment.addProperty("service_fee", 0);
            payment.addProperty("status", offline ? 1 : 0);
            payments.add(payment);
        }
        if (sentPayments.size() > 0 && paid != total) {
            throw new Request.BadRequest(424, "Payments " + paid + " don't add up to " + total);
        }
        long spentCrowns = crowns / 100 + couponCrowns(store, Accounts.array(body, "dishes"));
        long id = Accounts.nextId(store, "order", 1000);
        boolean delivery = Accounts.bool(body, "is_delivery");
        long deferTime = Accounts.lng(body, "defer_time", 0);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("user_id", Long.parseLong(userId));
        order.addProperty("uuid", Accounts.randomHex(32));
        order.addProperty("origin", "android");
        order.addProperty("status", online ? CREATED_PAYMENT : deferTime > 0 ? DEFERRED : CREATED);
        order.add("restaurant_id", check.get("restaurant_id"));
        order.addProperty("cart_cost", check.get("cart_cost").getAsLong());
        order.addProperty("cart_cost_discount", check.get("cart_cost_discount").getAsLong());
        order.addProperty("total_cart_cost", total);
        order.addProperty("price", total);
        order.addProperty("delivery_price", delivery ? check.getAsJsonObject("delivery").get("amount").getAsLong() : 0);
        order.addProperty("service_fee", 0);
        order.addProperty("amount_service_fee", 0);
        order.addProperty("created_at", Accounts.now(store));
        order.addProperty("defer_time", deferTime);
        order.addProperty("is_delivery", delivery);
        order.addProperty("pickup", Accounts.lng(body, "pickup", 0));
        order.addProperty("comment", Accounts.str(body, "comment"));
        order.addProperty("packing_type", Accounts.lng(body, "packing_type", 0));
        order.addProperty("delivery_type", delivery ? 1 : 0);
        order.addProperty("is_repeatable", true);
        order.addProperty("is_vdu", false);
        order.addProperty("payment_checked", !online);
        order.addProperty("payment_url", online ? request.origin() + PaymentEndpoints.FORM_PATH + id : "");
        order.addProperty("pin", String.format("%04d", Accounts.randomInt(10000)));
        order.addProperty("queue", String.valueOf(id % 1000));
        order.addProperty("crown_amount_cancel", 0);
        order.addProperty("spent_crowns", spentCrowns);
        order.add("payments", payments);
        order.add("dishes", orderDishes(store, check.getAsJsonArray("dishes")));
        order.add("combos", new JsonArray());
        if (delivery) {
            order.add("delivery", deliveryData(store, userId, body, check));
            if (!online && deferTime == 0) {
                order.addProperty("status", SENT);
                order.addProperty("cooking_since", System.currentTimeMillis());
            }
        }
        Accounts.withUser(store, request, user -> {
            if (spentCrowns > Accounts.lng(user, "balance", 0)) {
                throw new Request.BadRequest(420, "Not enough crowns");
            }
            Accounts.addCrowns(store, user, -spentCrowns, "Оплата заказа №" + id);
            return null;
        });
        store.update(ORDERS, orders -> {
            orders.add(String.valueOf(id), order);
            return null;
        });
        return Reply.ok(view(store, order));
    }

    /** Crowns that the King club coupons among the sent dishes cost: each one's "coronas_price" times its count. */
    private static long couponCrowns(BackendStore store, JsonArray dishes) {
        long crowns = 0;
        for (JsonElement element : dishes) {
            JsonObject coupon = LoyaltyEndpoints.coupon(store, Accounts.lng(element.getAsJsonObject(), "id", -1));
            if (coupon != null && coupon.has("coronas_price")) {
                crowns += coupon.get("coronas_price").getAsLong() * Math.max(1, Accounts.lng(element.getAsJsonObject(), "count", 1));
            }
        }
        return crowns;
    }

    /**
     * A payment with a bound card (JsonOrderPaymentRequest reference = the card's uuid) is charged at
     * once: null for any other payment (it waits for the payment form), false when the bank declines,
     * which it does unless the test set the "bank" section to {"pays": true}, true when charged.
     */
    private static Boolean chargeBoundCard(BackendStore store, String userId, JsonObject payment) {
        String reference = Accounts.str(payment, "reference");
        if (reference == null || reference.isEmpty() || !Arrays.asList("sberbank", "tinkoff").contains(Accounts.str(payment, "type"))) {
            return null;
        }
        boolean bound = store.update(Accounts.USERS, users -> {
            for (JsonElement card : Accounts.array(users.getAsJsonObject(userId), "cards")) {
                if (reference.equals(Accounts.str(card.getAsJsonObject(), "uuid"))) {
                    return true;
                }
            }
            return false;
        });
        if (!bound) {
            throw new Request.BadRequest(404, "No card " + reference);
        }
        return Accounts.bool(store.object("bank"), "pays");
    }

    /** The bank refused the charge: error 1 with the app's error_code_payment 1 (not enough money). */
    private static Reply declined(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", 1);
        error.addProperty("message", message);
        error.addProperty("error_code_payment", 1);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "error");
        envelope.add("error", error);
        return Reply.json(400, envelope);
    }

    /** JsonDish of the order: the data file's name, code, image and description with the checked prices. */
    private static JsonArray orderDishes(BackendStore store, JsonArray checked) {
        JsonArray dishes = new JsonArray();
        for (JsonElement element : checked) {
            JsonObject sent = element.getAsJsonObject();
            long id = Accounts.lng(sent, "id", -1);
            JsonObject source = MenuEndpoints.dish(store, id);
            if (source == null) {
                source = LoyaltyEndpoints.coupon(store, id);
            }
            JsonObject dish = new JsonObject();
            dish.addProperty("id", id);
            dish.add("group_id", sent.get("group_id"));
            dish.add("count", sent.get("count"));
            dish.add("price", sent.get("price"));
            dish.add("total_price", sent.get("total_price"));
            if (source != null) {
                dish.addProperty("name", Accounts.str(source, "name"));
                dish.addProperty("code", Accounts.str(source, "code"));
                dish.addProperty("description", Accounts.str(source, "description"));
                JsonElement image = source.get("image");
                dish.addProperty("image", image == null || image.isJsonNull() ? null
                    : image.isJsonObject() ? Accounts.str(image.getAsJsonObject(), "name") : image.getAsString());
            }
            dishes.add(dish);
        }
        return dishes;
    }

    /** JsonDeliveryData from the user's address the order goes to. */
    private static JsonObject deliveryData(BackendStore store, String userId, JsonObject body, JsonObject check) {
        long addressId = Accounts.lng(body, "address_id", 0);
        JsonObject address = store.update(Accounts.USERS, users ->
            Accounts.byId(Accounts.array(users.getAsJsonObject(userId), "addresses"), addressId).deepCopy());
        JsonObject data = new JsonObject();
        for (String key : new String[] {"city", "street", "house", "flat", "entrance", "floor", "latitude", "longitude"}) {
            data.add(key, address.get(key));
        }
        data.add("comment", body.get("comment"));
        data.addProperty("dateCreated", java.time.ZonedDateTime.now(SystemEndpoints.serverZone(store)).withNano(0)
            .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        data.add("min_delivery_time", check.getAsJsonObject("delivery").get("min_time"));
        data.add("max_delivery_time", check.getAsJsonObject("delivery").get("max_time"));
        data.addProperty("is_late", false);
        return data;
    }

    /**
     * A copy of the stored order as the app reads it, with a cooking order moved on to ready in its time. A delivery
     * order goes to the kitchen when it is made (1) and out for delivery (19) after the cook time: then it gets its
     * courier's token ("colocol") and "courier_since", which CourierEndpoints answers the courier's position for.
     */
    static JsonObject view(BackendStore store, JsonObject stored) {
        long cookMillis = Accounts.lng(store.object("order_flow"), "cook_seconds", 300) * 1000;
        if (Accounts.lng(stored, "status", -1) == SENT && stored.has("cooking_since")
            && System.currentTimeMillis() - stored.get("cooking_since").getAsLong() >= cookMillis) {
            stored.addProperty("status", DELIVERY);
            stored.addProperty("colocol", Accounts.randomHex(32));
            stored.addProperty("courier_since", stored.get("cooking_since").getAsLong() + cookMillis);
        }
        JsonObject order = stored.deepCopy();
        if (Accounts.lng(order, "status", -1) == COOKING && order.has("cooking_since")) {
            if (System.currentTimeMillis() - order.get("cooking_since").getAsLong() >= cookMillis) {
                order.addProperty("status", READY);
            }
        }
        order.remove("cooking_since");
        order.remove("spent_crowns");
        return order;
    }

    /** The caller's orders, newest first. */
    private static List<JsonObject> ordersOf(BackendStore store, String userId) {
        List<JsonObject> result = new ArrayList<>();
        store.update(ORDERS, orders -> {
            for (String id : orders.keySet()) {
                JsonObject order = orders.getAsJsonObject(id);
                if (String.valueOf(Accounts.lng(order, "user_id", -1)).equals(userId)) {
                    result.add(view(store, order));
                }
            }
            return null;
        });
        result.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return result;
    }

    /** ?pageNumber= (from 1; 0 reads as 1) and ?itemsPerPage=. */
    private static Reply list(BackendStore store, Request request) {
        List<JsonObject> orders = ordersOf(store, Accounts.userId(store, request));
        long page = Math.max(1, request.queryLong("pageNumber") == null ? 1 : request.queryLong("pageNumber"));
        long perPage = request.queryLong("itemsPerPage") == null ? 20 : Math.max(1, request.queryLong("itemsPerPage"));
        JsonArray result = new JsonArray();
        for (int i = (int) ((page - 1) * perPage); i < orders.size() && i < page * perPage; i++) {
            result.add(orders.get(i));
        }
        return Reply.ok(result);
    }

    private static Reply active(BackendStore store, Request request) {
        JsonArray result = new JsonArray();
        for (JsonObject order : ordersOf(store, Accounts.userId(store, request))) {
            if (!FINISHED.contains((int) Accounts.lng(order, "status", -1))) {
                result.add(order);
            }
        }
        return Reply.ok(result);
    }

    private static Reply last(BackendStore store, Request request) {
        List<JsonObject> orders = ordersOf(store, Accounts.userId(store, request));
        if (orders.isEmpty()) {
            throw new Request.BadRequest(404, "No orders yet");
        }
        return Reply.ok(orders.get(0));
    }

    /** The caller's order named by the query parameter, as the app reads it. */
    private static JsonObject order(BackendStore store, Request request, String parameter) {
        return changeOrder(store, request, parameter, order -> view(store, order));
    }

    /** Reads or changes the caller's stored order under the store's lock; 404 for another user's or an unknown order. */
    private static <T> T changeOrder(BackendStore store, Request request, String parameter,
                                     java.util.function.Function<JsonObject, T> change) {
        String userId = Accounts.userId(store, request);
        Long id = request.queryLong(parameter);
        if (id == null) {
            throw new Request.BadRequest("Parameter " + parameter + " is required");
        }
        return store.update(ORDERS, orders -> {
            JsonElement order = orders.get(String.valueOf(id));
            if (order == null || !String.valueOf(Accounts.lng(order.getAsJsonObject(), "user_id", -1)).equals(userId)) {
                throw new Request.BadRequest(404, "No order " + id);
            }
            return change.apply(order.getAsJsonObject());
        });
    }

    /** The guest is at the restaurant: a created or deferred order goes to the kitchen; an unpaid one can't. */
    private static Reply cook(BackendStore store, Request request) {
        return Reply.ok(changeOrder(store, request, "id", order -> {
            int status = (int) Accounts.lng(order, "status", -1);
            if (status == CREATED_PAYMENT) {
                throw new Request.BadRequest(424, "The order is not paid");
            }
            if (status == CREATED || status == DEFERRED) {
                order.addProperty("status", COOKING);
                order.addProperty("cooking_since", System.currentTimeMillis());
                order.addProperty("is_vdu", true);
            } else if (status != COOKING) {
                throw new Request.BadRequest(1, "The order can't be cooked in status " + status);
            }
            return view(store, order);
        }));
    }

    /** Cancels an order that has not gone to the kitchen; spent crowns go back. */
    private static Reply cancel(BackendStore store, Request request, String parameter) {
        String reason = request.query("reason");
        JsonObject[] cancelled = new JsonObject[1];
        JsonObject result = changeOrder(store, request, parameter, order -> {
            int status = (int) Accounts.lng(order, "status", -1);
            if (status != CREATED && status != CREATED_PAYMENT && status != DEFERRED) {
                throw new Request.BadRequest(1, "The order can't be cancelled in status " + status);
            }
            order.addProperty("status", REFUSED);
            order.addProperty("cancel_reason", reason == null ? "Отменён пользователем" : reason);
            order.addProperty("crown_amount_cancel", Accounts.lng(order, "spent_crowns", 0));
            cancelled[0] = order.deepCopy();
            return view(store, order);
        });
        long refund = Accounts.lng(cancelled[0], "spent_crowns", 0);
        Accounts.withUser(store, request, user -> {
            Accounts.addCrowns(store, user, refund, "Возврат за заказ №" + cancelled[0].get("id").getAsLong());
            return null;
        });
        return Reply.ok(result);
    }

    /** The guest took a ready order: it is closed and earns crowns on what was not paid with crowns. */
    private static Reply close(BackendStore store, Request request) {
        JsonObject closed = changeOrder(store, request, "order", order -> {
            int status = (int) Accounts.lng(view(store, order), "status", -1);
            if (status < READY || status > 8) {
                throw new Request.BadRequest(1, "The order is not ready");
            }
            order.addProperty("status", SUCCESS_CLOSE);
            return order.deepCopy();
        });
        long percent = Accounts.lng(store.object("loyalty"), "earn_percent", 0);
        long earned = (Accounts.lng(closed, "total_cart_cost", 0) - Accounts.lng(closed, "spent_crowns", 0) * 100) / 100 * percent / 100;
        Accounts.withUser(store, request, user -> {
            Accounts.addCrowns(store, user, Math.max(0, earned), "Начисление за заказ №" + closed.get("id").getAsLong());
            return null;
        });
        return Reply.ok(view(store, closed));
    }

    /** ?order=&rating=&custom_comment=&recommend[]=: kept as the order's JsonOrderReview. */
    private static Reply review(BackendStore store, Request request) {
        Long rating = request.queryLong("rating");
        if (rating == null || rating < 1 || rating > 5) {
            throw new Request.BadRequest(461, "Rating must be 1 to 5");
        }
        List<String> recommend = request.queryAll("recommend[]");
        changeOrder(store, request, "order", order -> {
            JsonObject review = new JsonObject();
            review.addProperty("rating", rating);
            review.addProperty("comment", request.query("custom_comment"));
            for (String key : new String[] {"time", "staff", "order", "quality_food", "clean"}) {
                review.addProperty(key, recommend.contains(key));
            }
            order.add("review", review);
            return null;
        });
        return Reply.ok(new JsonPrimitive("ok"));
    }

    private static Reply analytics(BackendStore store, Request request) {
        String event = request.query("event");
        if (event == null || event.isEmpty()) {
            throw new Request.BadRequest("Parameter event is required");
        }
        changeOrder(store, request, "id", order -> {
            Accounts.array(order, "events").add(event);
            return null;
        });
        return Reply.ok(true);
    }

    /** The receipt page of an order (the app shows the body as text); an unpaid order says so. */
    private static Reply receipt(BackendStore store, Request request) {
        JsonObject order = order(store, request, "order");
        StringBuilder html = new StringBuilder("<html><body><h3>Заказ №").append(order.get("id").getAsLong()).append("</h3><table>");
        for (JsonElement element : order.getAsJsonArray("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            html.append("<tr><td>").append(Accounts.str(dish, "name")).append("</td><td>× ").append(Accounts.lng(dish, "count", 1))
                .append("</td><td>").append(rubles(Accounts.lng(dish, "total_price", 0))).append("</td></tr>");
        }
        html.append("</table><p>Итого: ").append(rubles(Accounts.lng(order, "total_cart_cost", 0))).append("</p><p>")
            .append(Accounts.lng(order, "status", -1) == CREATED_PAYMENT ? "Не оплачен" : "Создан").append("</p></body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String rubles(long kopecks) {
        return String.format("%d,%02d ₽", kopecks / 100, kopecks % 100);
    }

    /** JsonTrackCoordinatesByOrder {longitude, latitude, order_id}: where the guest parked. */
    private static Reply parking(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        long orderId = Accounts.lng(body, "order_id", -1);
        String userId = Accounts.userId(store, request);
        store.update(ORDERS, orders -> {
            JsonElement order = orders.get(String.valueOf(orderId));
            if (order == null || !String.valueOf(Accounts.lng(order.getAsJsonObject(), "user_id", -1)).equals(userId)) {
                throw new Request.BadRequest(404, "No order " + orderId);
            }
            JsonObject parking = new JsonObject();
            parking.add("latitude", body.get("latitude"));
            parking.add("longitude", body.get("longitude"));
            order.getAsJsonObject().add("parking", parking);
            return null;
        });
        return Reply.ok((JsonElement) null);
    }

    /** PromoDeliveryOffersResponse: the data file's offers for the order type asked. */
    private static Reply promoDelivery(BackendStore store, Request request) {
        Accounts.userId(store, request);
        boolean delivery = "true".equals(request.query("is_delivery")) || "1".equals(request.query("is_delivery"));
        JsonArray offers = new JsonArray();
        for (JsonElement element : store.array("promo_delivery")) {
            if (!element.getAsJsonObject().has("is_delivery") || Accounts.bool(element.getAsJsonObject(), "is_delivery") == delivery) {
                offers.add(element);
            }
        }
        JsonObject response = new JsonObject();
        response.add("promo_delivery", offers);
        return Reply.ok(response);
    }
}
