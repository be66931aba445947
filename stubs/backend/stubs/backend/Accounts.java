// Stands in for the app's backend (orderapp server): the accounts the stand-in server keeps, and the
// small JSON helpers its endpoint classes share.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Users live in the store's "users" section by id (seeded from data.json, added by sign-in), and
 * the tokens the server handed out in "tokens" (token to user id). A user object keeps the keys of
 * the app's JsonUserData plus what belongs to the account: "balance" (crowns), "transactions",
 * "addresses", "cars", "cards", "push_token" and the like.
 */
final class Accounts {

    static final String USERS = "users";
    static final String TOKENS = "tokens";
    static final String COUNTERS = "counters";

    /** Loyalty card type of the crowns balance (BonusType.EBONUSES). */
    static final String CROWNS_CARD = "mindbox";

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    /** Random lowercase hex of the given length, for tokens, hashes and card ids. */
    static String randomHex(int length) {
        StringBuilder hex = new StringBuilder();
        while (hex.length() < length) {
            hex.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return hex.toString();
    }

    static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** The next number of a named counter, starting above the given floor. */
    static long nextId(BackendStore store, String counter, long floor) {
        return store.update(COUNTERS, counters -> {
            long next = Math.max(lng(counters, counter, floor), floor) + 1;
            counters.addProperty(counter, next);
            return next;
        });
    }

    /** Only the digits of a phone, with a leading 8 read as 7: "+7 (999) 000-00-01" gives 79990000001. */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("8")) {
            digits = "7" + digits.substring(1);
        }
        if (digits.length() < 10 || digits.length() > 15) {
            throw new Request.BadRequest(15, "Wrong phone format");
        }
        return digits;
    }

    /** Id of the user with this phone, or null. */
    static String findByPhone(JsonObject users, String phone) {
        for (Map.Entry<String, JsonElement> entry : users.entrySet()) {
            if (phone.equals(str(entry.getValue().getAsJsonObject(), "phone"))) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** A new account for the phone, with an empty crowns balance; returns its id. */
    static String create(BackendStore store, JsonObject users, String phone) {
        long id = nextId(store, "user", maxKey(users));
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("name", "");
        user.addProperty("email", "");
        user.addProperty("referral_code", "R" + Long.toString(id * 7919 + 1000, 36).toUpperCase());
        user.addProperty("balance", 0);
        user.add("transactions", new JsonArray());
        user.add("addresses", new JsonArray());
        user.add("cars", new JsonArray());
        user.add("cards", new JsonArray());
        users.add(String.valueOf(id), user);
        return String.valueOf(id);
    }

    private static long maxKey(JsonObject users) {
        long max = 0;
        for (String key : users.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(key));
            } catch (NumberFormatException ignored) {
                // keys of the data file are ids
            }
        }
        return max;
    }

    /** A new token for the user. */
    static String issueToken(BackendStore store, String userId) {
        String token = randomHex(40);
        store.update(TOKENS, tokens -> {
            tokens.addProperty(token, userId);
            return null;
        });
        return token;
    }

    /** Id of the user the call's x-burgerking-token belongs to; 401 without a known token. */
    static String userId(BackendStore store, Request request) {
        String token = request.header(ActionEndpoints.TOKEN_HEADER);
        if (token == null || token.isEmpty()) {
            throw new Request.BadRequest(401, "Token is required");
        }
        String id = store.update(TOKENS, tokens -> tokens.has(token) ? tokens.get(token).getAsString() : null);
        if (id == null || !store.update(USERS, users -> users.has(id))) {
            throw new Request.BadRequest(401, "Unknown token");
        }
        return id;
    }

    /** The id of the signed-in user, or null for a guest (no token or an unknown one). */
    static String userIdOrNull(BackendStore store, Request request) {
        try {
            return userId(store, request);
        } catch (Request.BadRequest guest) {
            return null;
        }
    }

    /** Reads or changes the live user object of the caller, under the store's lock. */
    static <T> T withUser(BackendStore store, Request request, java.util.function.Function<JsonObject, T> change) {
        String id = userId(store, request);
        return store.update(USERS, users -> change.apply(users.getAsJsonObject(id)));
    }

    /** The caller's user as JsonUserData (with the card balances JsonBkCardBalancesResponse reads). */
    static JsonObject userData(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[] {"id", "name", "phone", "email", "referral_code", "avatar", "bdate",
            "invite_code", "source"}) {
            data.add(key, user.has(key) ? user.get(key) : null);
        }
        JsonObject subscribed = user.has("subscribed_ext") ? user.getAsJsonObject("subscribed_ext") : new JsonObject();
        JsonObject subscribeInfo = new JsonObject();
        for (String channel : new String[] {"email", "mobile_push", "sms", "viber", "web_push"}) {
            subscribeInfo.addProperty(channel, subscribed.has(channel) && subscribed.get(channel).getAsBoolean());
        }
        data.add("subscribed_ext", subscribeInfo);
        JsonObject promo = new JsonObject();
        promo.addProperty("condition", "");
        promo.addProperty("counter", String.format("%04d", user.has("invited") ? user.get("invited").getAsInt() : 0));
        promo.addProperty("invite_text", "Мой код приглашения: " + str(user, "referral_code"));
        data.add("promo", promo);
        data.add("balances", balances(user));
        return data;
    }

    /** The crowns card of the user (JsonBkCardBalanceResponse). */
    static JsonArray balances(JsonObject user) {
        JsonObject card = new JsonObject();
        card.addProperty("card_type", CROWNS_CARD);
        card.addProperty("card_number", String.format("BK%010d", lng(user, "id", 0)));
        card.addProperty("balance", lng(user, "balance", 0));
        card.addProperty("status", "1");
        JsonArray balances = new JsonArray();
        balances.add(card);
        return balances;
    }

    /** Adds crowns (negative: spends them) and writes the bonus card transaction. */
    static void addCrowns(BackendStore store, JsonObject user, long amount, String title) {
        if (amount == 0) {
            return;
        }
        user.addProperty("balance", lng(user, "balance", 0) + amount);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("title", title);
        transaction.addProperty("amount", amount);
        transaction.addProperty("exp", 0);
        transaction.addProperty("icon", "");
        transaction.addProperty("timestamp", now(store));
        if (!user.has("transactions")) {
            user.add("transactions", new JsonArray());
        }
        user.getAsJsonArray("transactions").add(transaction);
    }

    /** Now in the server's zone, "yyyy-MM-dd HH:mm:ss" as the app's DateTimeTypeAdapter reads it. */
    static String now(BackendStore store) {
        return ZonedDateTime.now(SystemEndpoints.serverZone(store)).format(DATE_TIME);
    }

    static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long lng(JsonObject object, String key, long fallback) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return fallback;
        }
        try {
            return value.getAsLong();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean();
        }
        String text = value.getAsString();
        return text.equals("1") || text.equalsIgnoreCase("true");
    }

    /** The body as a JSON object; 400 otherwise. */
    static JsonObject body(Request request) {
        JsonElement body = request.json();
        if (!body.isJsonObject()) {
            throw new Request.BadRequest("A JSON object is expected");
        }
        return body.getAsJsonObject();
    }

    /** The element of an id-keyed list with this id, or null. */
    static JsonObject byId(JsonArray list, long id) {
        for (JsonElement element : list) {
            if (lng(element.getAsJsonObject(), "id", Long.MIN_VALUE) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static void removeById(JsonArray list, long id) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (lng(list.get(i).getAsJsonObject(), "id", Long.MIN_VALUE) == id) {
                list.remove(i);
            }
        }
    }
}
