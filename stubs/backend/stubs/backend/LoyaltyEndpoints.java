// Stands in for the app's backend (orderapp server): coupons, King club, challenges and the crowns games
// (app.network.api.CouponApi, ChallengeApi, ShakeCrownApi and the matching calls of IApiRest).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * Coupons come from the data file's "coupons": each names its dishes, price and code; a coupon is
 * offered by a restaurant that sells all of its dishes. "personal" coupons are the user's own until
 * an order of theirs holds them; coupons with a "coronas_price" are the King club's; coupons with a
 * "hot_title" are the hot ones of the promo block (PromoEndpoints) until they expire. Challenges
 * count the challenge dishes in the user's orders since the user began the challenge; completing
 * one pays its crowns. The shake-crown game pays a prize once a day.
 */
final class LoyaltyEndpoints {

    private LoyaltyEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/menu/coupons", request -> menuCoupons(store, request));
        router.get("/api/v4/user/coupons", request -> userCoupons(store, request));
        router.get("/api/v1/user/coupons", request -> userCoupons(store, request));
        router.get("/api/v1/kingo/coupons", request -> {
            Accounts.userId(store, request);
            return Reply.ok(store.array("kingo_coupons"));
        });
        router.get("/api/v4/king-club/info", request -> kingClub(store, request));
        router.post("/api/v3/game-mobi-user/play", request -> gameMobi(store, request));
        router.get("/api/v4/shake-crown/info", request -> shakeInfo(store, request));
        router.get("/api/v3/shake-crown/info", request -> shakeInfo(store, request));
        router.post("/api/v4/shake-crown/play", request -> shakePlay(store, request));
        router.post("/api/v3/shake-crown/play", request -> shakePlay(store, request));
        router.get("/api/v4/challenge/personal", request -> challenges(store, request));
        router.get("/api/v3/challenge/list", request -> challenges(store, request));
        for (String version : new String[] {"v3", "v4"}) {
            router.post("/api/" + version + "/challenge/begin", request -> challengeState(store, request, "begin"));
            router.post("/api/" + version + "/challenge/cancel", request -> challengeState(store, request, "cancel"));
            router.post("/api/" + version + "/challenge/complete", request -> challengeState(store, request, "complete"));
        }
        router.get("/api/v4/challenge/{challengeId}/dishesAdvanced", request -> challengeDishes(store, request, true));
        router.get("/api/v3/challenge/{challengeId}/dishes", request -> challengeDishes(store, request, false));
    }

    /** The coupon of the data file with this id, or null. */
    static JsonObject coupon(BackendStore store, long id) {
        return Accounts.byId(store.array("coupons"), id);
    }

    /** Whether a menu (prices by dish id) sells every dish of the coupon (of a slot with choices, its default, the first). */
    static boolean sold(JsonObject coupon, JsonObject prices) {
        for (JsonElement dish : Accounts.array(coupon, "dishes")) {
            if (!prices.has((dish.isJsonArray() ? dish.getAsJsonArray().get(0) : dish).getAsString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * JsonCouponDish of a coupon; its dates in ISO form ("2024-01-01T00:00:00"), as the app's JsonCouponDish reads them;
     * a coupon of dishes is a combo of its own id (MenuEndpoints serves its structure at menu/dishStruct).
     */
    static JsonObject couponDish(BackendStore store, JsonObject coupon) {
        JsonObject dish = new JsonObject();
        for (String key : new String[] {"id", "code", "name", "image", "price", "description", "expired_at", "active_from",
            "category_id", "instruction"}) {
            dish.add(key, coupon.get(key));
        }
        for (String key : new String[] {"expired_at", "active_from"}) {
            if (coupon.has(key) && coupon.get(key).isJsonPrimitive()) {
                dish.addProperty(key, coupon.get(key).getAsString().replace(' ', 'T'));
            }
        }
        if (coupon.has("dishes")) {
            JsonObject combo = new JsonObject();
            combo.add("id", coupon.get("id"));
            combo.add("name", coupon.get("name"));
            dish.add("combo", combo);
        }
        dish.addProperty("count", 0);
        dish.addProperty("max_count", Accounts.lng(store.object("configuration"), "MAX_COUNT_DISH", 30));
        dish.addProperty("active", 1);
        dish.addProperty("status", 1);
        dish.addProperty("unique", Accounts.lng(coupon, "id", 0));
        dish.addProperty("disable_code", false);
        dish.addProperty("hidden", false);
        return dish;
    }

    private static Long restaurantOf(Request request) {
        Long id = request.queryLong("restaurant");
        if (id == null) {
            id = request.queryLong("restaurant_id");
        }
        return id;
    }

    /** Public coupons sold at ?restaurant (default menu without it); with ?code= the one coupon of that code. */
    private static Reply menuCoupons(BackendStore store, Request request) {
        JsonObject prices = MenuEndpoints.prices(store, restaurantOf(request));
        String code = request.query("code");
        if (code != null) {
            for (JsonElement element : store.array("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (code.trim().equalsIgnoreCase(Accounts.str(coupon, "code"))) {
                    if (!sold(coupon, prices)) {
                        throw new Request.BadRequest(416, "The coupon is not available here");
                    }
                    return Reply.ok(couponDish(store, coupon));
                }
            }
            throw new Request.BadRequest(415, "No coupon with code " + code);
        }
        JsonArray dishes = new JsonArray();
        for (JsonElement element : store.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!Accounts.bool(coupon, "personal") && !coupon.has("coronas_price") && !coupon.has("hot_title") && sold(coupon, prices)) {
                dishes.add(couponDish(store, coupon));
            }
        }
        JsonObject response = new JsonObject();
        response.add("dishes", dishes);
        return Reply.ok(response).header(MenuEndpoints.HASH_HEADER, BackendStore.hash(response));
    }

    /** The user's personal coupons that no order of theirs holds yet. */
    private static Reply userCoupons(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        java.util.Set<Long> used = new java.util.HashSet<>();
        store.update(OrderEndpoints.ORDERS, orders -> {
            for (String id : orders.keySet()) {
                JsonObject order = orders.getAsJsonObject(id);
                if (String.valueOf(Accounts.lng(order, "user_id", -1)).equals(userId)
                    && Accounts.lng(order, "status", -1) != OrderEndpoints.REFUSED) {
                    for (JsonElement dish : Accounts.array(order, "dishes")) {
                        used.add(Accounts.lng(dish.getAsJsonObject(), "id", -1));
                    }
                }
            }
            return null;
        });
        Long restaurant = restaurantOf(request);
        JsonObject prices = MenuEndpoints.prices(store, restaurant);
        JsonArray dishes = new JsonArray();
        for (JsonElement element : store.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (Accounts.bool(coupon, "personal") && !used.contains(Accounts.lng(coupon, "id", -1))
                && (restaurant == null || sold(coupon, prices))) {
                dishes.add(couponDish(store, coupon));
            }
        }
        JsonObject response = new JsonObject();
        response.add("dishes", dishes);
        return Reply.ok(response);
    }

    /** JsonKingClubCoupons: coupons bought with crowns, those the user's balance covers first. */
    private static Reply kingClub(BackendStore store, Request request) {
        long balance = Accounts.withUser(store, request, user -> Accounts.lng(user, "balance", 0));
        JsonObject prices = MenuEndpoints.prices(store, restaurantOf(request));
        JsonArray affordable = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement element : store.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.has("coronas_price") && sold(coupon, prices)) {
                JsonObject item = new JsonObject();
                item.add("coronas_price", coupon.get("coronas_price"));
                item.add("dish", couponDish(store, coupon));
                (coupon.get("coronas_price").getAsLong() <= balance ? affordable : rest).add(item);
            }
        }
        affordable.addAll(rest);
        JsonObject response = new JsonObject();
        response.addProperty("enabled", true);
        response.add("list", affordable);
        return Reply.ok(response);
    }

    private static Reply gameMobi(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        if (!Accounts.bool(store.object("configuration"), "IS_GAME_MOBI_ENABLED")) {
            throw new Request.BadRequest(1, "The game is not available");
        }
        return Reply.ok(new com.google.gson.JsonPrimitive(request.origin() + "/game/" + userId + "/" + Accounts.randomHex(16)));
    }

    /** JsonCrownsGameStatus: available once a day while the game is on. */
    private static Reply shakeInfo(BackendStore store, Request request) {
        JsonObject game = store.object("shake_crown");
        boolean available = Accounts.withUser(store, request, user -> canShake(store, user));
        JsonObject status = new JsonObject();
        status.addProperty("info_text", available ? Accounts.str(game, "info_text") : Accounts.str(game, "played_text"));
        status.addProperty("available", available);
        return Reply.ok(status);
    }

    private static boolean canShake(BackendStore store, JsonObject user) {
        return Accounts.bool(store.object("configuration"), "IS_GAME_SHAKE_CROWN_ENABLED")
            && !LocalDate.now(SystemEndpoints.serverZone(store)).toString().equals(Accounts.str(user, "shake_crown_day"));
    }

    /** The prize in crowns, between the data file's prize_min and prize_max, added to the balance. */
    private static Reply shakePlay(BackendStore store, Request request) {
        JsonObject game = store.object("shake_crown");
        long min = Accounts.lng(game, "prize_min", 1);
        long max = Math.max(min, Accounts.lng(game, "prize_max", min));
        long won = Accounts.withUser(store, request, user -> {
            if (!canShake(store, user)) {
                throw new Request.BadRequest(1, "The game was played today");
            }
            long prize = min + Accounts.randomInt((int) (max - min + 1));
            user.addProperty("shake_crown_day", LocalDate.now(SystemEndpoints.serverZone(store)).toString());
            Accounts.addCrowns(store, user, prize, "Встряхни корону");
            return prize;
        });
        return Reply.ok(new com.google.gson.JsonPrimitive(won));
    }

    /** JsonChallengeResponse: the data file's challenges with the user's participation and progress. */
    private static Reply challenges(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        JsonObject states = Accounts.withUser(store, request, user -> challengeStates(user).deepCopy());
        JsonArray list = new JsonArray();
        for (JsonElement element : store.array("challenges")) {
            JsonObject challenge = element.getAsJsonObject();
            JsonObject state = states.has(challenge.get("id").getAsString())
                ? states.getAsJsonObject(challenge.get("id").getAsString()) : new JsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "title", "description", "description_kingclub", "bonus_amount_kingclub",
                "bonus_amount", "product_name", "product_amount", "product_image"}) {
                item.add(key, challenge.get(key));
            }
            item.addProperty("participant", Accounts.bool(state, "participant"));
            long progress = progress(store, userId, challenge, state);
            item.addProperty("progress", String.valueOf(progress));
            // a completion the app has not confirmed yet (POST complete): all the challenge's dishes bought while taking part
            item.addProperty("success_count", Accounts.bool(state, "participant")
                && progress >= Accounts.lng(challenge, "product_amount", Long.MAX_VALUE) ? 1 : 0);
            list.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("list", list);
        return Reply.ok(response);
    }

    private static JsonObject challengeStates(JsonObject user) {
        if (!user.has("challenge_states")) {
            user.add("challenge_states", new JsonObject());
        }
        return user.getAsJsonObject("challenge_states");
    }

    /** Challenge dishes in the user's orders made since the challenge began (none when not taking part). */
    private static long progress(BackendStore store, String userId, JsonObject challenge, JsonObject state) {
        if (!Accounts.bool(state, "participant")) {
            return 0;
        }
        long since = Accounts.lng(state, "since_order", 0);
        java.util.Set<Long> dishIds = new java.util.HashSet<>();
        for (JsonElement id : Accounts.array(challenge, "dish_ids")) {
            dishIds.add(id.getAsLong());
        }
        return store.update(OrderEndpoints.ORDERS, orders -> {
            long count = 0;
            for (String id : orders.keySet()) {
                JsonObject order = orders.getAsJsonObject(id);
                if (Long.parseLong(id) > since && String.valueOf(Accounts.lng(order, "user_id", -1)).equals(userId)
                    && Accounts.lng(order, "status", -1) == OrderEndpoints.SUCCESS_CLOSE) {
                    for (JsonElement dish : Accounts.array(order, "dishes")) {
                        if (dishIds.contains(Accounts.lng(dish.getAsJsonObject(), "id", -1))) {
                            count += Accounts.lng(dish.getAsJsonObject(), "count", 1);
                        }
                    }
                }
            }
            return count;
        });
    }

    /** ?id=: begin, cancel or complete; complete pays bonus_amount crowns when the progress is full. */
    private static Reply challengeState(BackendStore store, Request request, String action) {
        String userId = Accounts.userId(store, request);
        Long id = request.queryLong("id");
        JsonObject challenge = id == null ? null : Accounts.byId(store.array("challenges"), id);
        if (challenge == null) {
            throw new Request.BadRequest(404, "No challenge " + id);
        }
        long lastOrder = store.update(Accounts.COUNTERS, counters -> Accounts.lng(counters, "order", 0));
        Map<String, Long> progress = new HashMap<>();
        JsonObject current = Accounts.withUser(store, request, user -> {
            JsonObject states = challengeStates(user);
            return states.has(String.valueOf(id)) ? states.getAsJsonObject(String.valueOf(id)).deepCopy() : new JsonObject();
        });
        progress.put("count", progress(store, userId, challenge, current));
        boolean done = Accounts.withUser(store, request, user -> {
            JsonObject states = challengeStates(user);
            JsonObject state = states.has(String.valueOf(id)) ? states.getAsJsonObject(String.valueOf(id)) : new JsonObject();
            states.add(String.valueOf(id), state);
            switch (action) {
                case "begin":
                    state.addProperty("participant", true);
                    state.addProperty("since_order", lastOrder);
                    return true;
                case "cancel":
                    state.addProperty("participant", false);
                    return true;
                default:
                    long needed = Accounts.lng(challenge, "product_amount", Long.MAX_VALUE);
                    if (!Accounts.bool(state, "participant") || progress.get("count") < needed) {
                        return false;
                    }
                    state.addProperty("participant", false);
                    state.addProperty("success_count", Accounts.lng(state, "success_count", 0) + 1);
                    Accounts.addCrowns(store, user, Accounts.lng(challenge, "bonus_amount", 0),
                        "Задание «" + Accounts.str(challenge, "title") + "»");
                    return true;
            }
        });
        return Reply.ok(done);
    }

    /** The dishes that count for a challenge: ids (v3) or ids with their categories (v4). */
    private static Reply challengeDishes(BackendStore store, Request request, boolean withCategories) {
        Accounts.userId(store, request);
        JsonObject challenge = Accounts.byId(store.array("challenges"), Long.parseLong(request.pathParam("challengeId")));
        if (challenge == null) {
            throw new Request.BadRequest(404, "No challenge " + request.pathParam("challengeId"));
        }
        JsonArray dishes = new JsonArray();
        for (JsonElement id : Accounts.array(challenge, "dish_ids")) {
            if (!withCategories) {
                dishes.add(id);
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("category_id", null);
            for (JsonElement category : store.array("categories")) {
                if (Accounts.array(category.getAsJsonObject(), "dishes").contains(id)) {
                    item.add("category_id", category.getAsJsonObject().get("id"));
                }
            }
            dishes.add(item);
        }
        JsonObject response = new JsonObject();
        response.add("dishes", dishes);
        return Reply.ok(response);
    }
}
