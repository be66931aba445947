// Stands in for the app's backend (orderapp server): the signed-in user's profile, devices, bonus card,
// delivery addresses, cars and bank cards (app.network.api.UserApi, PushTokenApi, CardApi,
// CouponApi.getKingClubBalances and the /api/v1/user/* calls of IApiRest).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Every call here needs the x-burgerking-token of a signed-in user (401 otherwise) and works on that
 * user's stored account. Profile answers are JsonUserData; address calls answer the whole list of
 * JsonDeliveryAddress after the change, car calls the list of SavedCar. An address is active
 * (status 1) and gets its restaurant when it lies in a restaurant's delivery area, else status 2.
 * Card binding needs a payment that the stand-in never takes, so no card is ever bound.
 */
final class UserEndpoints {

    static final int TRANSACTIONS_PER_PAGE = 20;

    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    private UserEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/user/info", request -> Reply.ok(Accounts.withUser(store, request, Accounts::userData)));
        router.post("/api/v1/user/edit", request -> edit(store, request));
        router.post("/api/v1/user/changeEmail", request -> changeEmail(store, request));
        router.post("/api/v1/user/avatar", request -> uploadAvatar(store, request));
        router.delete("/api/v1/user/avatar", request -> Reply.ok(Accounts.withUser(store, request, user -> {
            user.remove("avatar");
            user.remove("avatar_png");
            return Accounts.userData(user);
        })));
        router.get("/avatars/{userId}/{name}.png", request -> avatar(store, request));
        router.delete("/api/v1/user", request -> deleteAccount(store, request));
        router.get("/api/v1/user/transactions", request -> transactions(store, request));
        router.get("/api/v1/user/temporaryCode", request -> temporaryCode(store, request));
        router.get("/api/v1/user/acceptMindbox", request -> Reply.ok(Accounts.withUser(store, request, user -> {
            user.addProperty("loyalty_accepted", true);
            return Accounts.userData(user);
        })));
        router.get("/api/v2/user/kingclub_balances", request -> Reply.ok(Accounts.withUser(store, request, user -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("balance", Accounts.lng(user, "balance", 0));
            balance.addProperty("loyalty_available", true);
            return balance;
        })));
        router.post("/api/v1/user/push-token", request -> device(store, request, "push_token", Accounts.str(Accounts.body(request), "push_token")));
        router.get("/api/v1/user/setDeviceUUID", request -> device(store, request, "device_uuid", request.query("id")));
        router.get("/api/v1/user/setInstallationId", request -> device(store, request, "installation_id", request.query("id")));
        router.get("/api/v1/user/setFireBaseToken", request -> device(store, request, "push_token", request.query("firebase_token")));

        router.get("/api/v1/user/address", request -> Reply.ok(Accounts.withUser(store, request, user -> addresses(store, user))));
        router.put("/api/v1/user/address", request -> saveAddress(store, request, null));
        router.patch("/api/v1/user/address", request -> saveAddress(store, request, request.queryLong("id")));
        router.delete("/api/v1/user/address", request -> deleteFromList(store, request, "addresses"));

        router.get("/api/v1/user/car", request -> Reply.ok(Accounts.withUser(store, request, user -> Accounts.array(user, "cars").deepCopy())));
        router.put("/api/v1/user/car", request -> saveCar(store, request, false));
        router.patch("/api/v1/user/car", request -> saveCar(store, request, true));
        router.delete("/api/v1/user/car", request -> deleteFromList(store, request, "cars"));

        router.get("/api/v1/user/cards", request -> cards(store, request));
        router.get("/api/v1/user/registerCard", request -> registerCard(store, request));
        router.get("/api/v1/user/cardDelete", request -> deleteCard(store, request));
    }

    /**
     * JsonUpdatedUserData / JsonUserSubscribeRequest / a JSON object of strings: only the keys sent
     * change. subscribed_ext comes as a list of {pointOfContact, isSubscribed}.
     */
    private static Reply edit(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        String bdate = Accounts.str(body, "bdate");
        if (bdate != null && !bdate.isEmpty()
            && !bdate.matches("\\d{4}-\\d{2}-\\d{2}.*|\\d{2}\\.\\d{2}\\.\\d{4}")) {
            throw new Request.BadRequest(30, "Wrong date of birth");
        }
        return Reply.ok(Accounts.withUser(store, request, user -> {
            for (String key : new String[] {"name", "bdate", "device_uuid"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    user.addProperty(key, body.get(key).getAsString().trim());
                }
            }
            if (body.has("email") && !body.get("email").isJsonNull()) {
                String email = body.get("email").getAsString().trim();
                if (!email.isEmpty() && !email.matches(EMAIL)) {
                    throw new Request.BadRequest(31, "Wrong email");
                }
                user.addProperty("email", email);
            }
            if (body.has("subscribed_ext") && body.get("subscribed_ext").isJsonArray()) {
                JsonObject subscribed = user.has("subscribed_ext") ? user.getAsJsonObject("subscribed_ext") : new JsonObject();
                for (JsonElement item : body.getAsJsonArray("subscribed_ext")) {
                    JsonObject channel = item.getAsJsonObject();
                    subscribed.addProperty(channelKey(Accounts.str(channel, "pointOfContact")), Accounts.bool(channel, "isSubscribed"));
                }
                user.add("subscribed_ext", subscribed);
            }
            return Accounts.userData(user);
        }));
    }

    /** "MobilePush" gives mobile_push, "Email" email: the keys of JsonUserSubscribeInfo. */
    private static String channelKey(String pointOfContact) {
        String key = pointOfContact == null ? "" : pointOfContact.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        if (!Arrays.asList("email", "mobile_push", "sms", "viber", "web_push").contains(key)) {
            throw new Request.BadRequest(461, "Unknown point of contact " + pointOfContact);
        }
        return key;
    }

    private static Reply changeEmail(BackendStore store, Request request) {
        String email = Accounts.str(Accounts.body(request), "email");
        if (email == null || !email.trim().matches(EMAIL)) {
            throw new Request.BadRequest(29, "Wrong email");
        }
        return Reply.ok(Accounts.withUser(store, request, user -> {
            user.addProperty("email", email.trim());
            return Accounts.userData(user);
        }));
    }

    /** Multipart with one file part; the picture is kept and served back at the avatar address. */
    private static Reply uploadAvatar(BackendStore store, Request request) {
        byte[] image = firstPart(request);
        if (image.length == 0) {
            throw new Request.BadRequest("The avatar file is empty");
        }
        String encoded = java.util.Base64.getEncoder().encodeToString(image);
        return Reply.ok(Accounts.withUser(store, request, user -> {
            user.addProperty("avatar_png", encoded);
            user.addProperty("avatar", request.origin() + "/avatars/" + Accounts.lng(user, "id", 0) + "/"
                + Accounts.randomHex(12) + ".png");
            return Accounts.userData(user);
        }));
    }

    /** The body of the first part of a multipart/form-data request. */
    static byte[] firstPart(Request request) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Request.BadRequest("A multipart body is expected");
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").trim();
        byte[] body = request.body();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int partStart = text.indexOf("--" + boundary);
        int dataStart = partStart < 0 ? -1 : text.indexOf("\r\n\r\n", partStart);
        if (dataStart < 0) {
            throw new Request.BadRequest("The multipart body has no part");
        }
        dataStart += 4;
        int dataEnd = text.indexOf("\r\n--" + boundary, dataStart);
        return Arrays.copyOfRange(body, dataStart, dataEnd < 0 ? body.length : dataEnd);
    }

    private static Reply avatar(BackendStore store, Request request) {
        String png = store.update(Accounts.USERS, users -> {
            JsonElement user = users.get(request.pathParam("userId"));
            return user == null ? null : Accounts.str(user.getAsJsonObject(), "avatar_png");
        });
        if (png == null) {
            throw new Request.BadRequest(404, "No avatar");
        }
        return new Reply(200, "image/png", java.util.Base64.getDecoder().decode(png));
    }

    /** Removes the account and every token of it. */
    private static Reply deleteAccount(BackendStore store, Request request) {
        String id = Accounts.userId(store, request);
        store.update(Accounts.USERS, users -> users.remove(id));
        store.update(Accounts.TOKENS, tokens -> {
            tokens.entrySet().removeIf(entry -> entry.getValue().getAsString().equals(id));
            return null;
        });
        return Reply.ok(true);
    }

    /** Newest first; ?page= (from 1) gives pages of {@value #TRANSACTIONS_PER_PAGE}, no page all of them. Amounts go out in hundredths of a crown, as the app reads them. */
    private static Reply transactions(BackendStore store, Request request) {
        Long page = request.queryLong("page");
        return Reply.ok(Accounts.withUser(store, request, user -> {
            JsonArray all = Accounts.array(user, "transactions");
            JsonArray result = new JsonArray();
            int from = page == null ? 0 : (int) Math.max(0, (page - 1) * TRANSACTIONS_PER_PAGE);
            int to = page == null ? all.size() : Math.min(all.size(), from + TRANSACTIONS_PER_PAGE);
            for (int i = from; i < to; i++) {
                JsonObject transaction = all.get(all.size() - 1 - i).getAsJsonObject().deepCopy();
                transaction.addProperty("amount", Accounts.lng(transaction, "amount", 0) * 100);
                result.add(transaction);
            }
            return result;
        }));
    }

    /** A six-digit code for the cashier, valid for ten minutes; the same code until then. */
    private static Reply temporaryCode(BackendStore store, Request request) {
        return Reply.ok(Accounts.withUser(store, request, user -> {
            long now = System.currentTimeMillis();
            if (Accounts.lng(user, "temporary_code_until", 0) < now) {
                user.addProperty("temporary_code", String.format("%06d", Accounts.randomInt(1_000_000)));
                user.addProperty("temporary_code_until", now + 10 * 60 * 1000);
            }
            JsonObject code = new JsonObject();
            code.add("code", user.get("temporary_code"));
            return code;
        }));
    }

    private static Reply device(BackendStore store, Request request, String key, String value) {
        if (value == null || value.isEmpty()) {
            throw new Request.BadRequest("The " + key + " value is required");
        }
        Accounts.withUser(store, request, user -> {
            user.addProperty(key, value);
            return null;
        });
        return Reply.ok(new JsonObject());
    }

    /** The user's addresses with status and restaurant worked out from the delivery areas. */
    private static JsonArray addresses(BackendStore store, JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement element : Accounts.array(user, "addresses")) {
            JsonObject address = element.getAsJsonObject().deepCopy();
            JsonObject restaurant = null;
            if (address.has("latitude") && address.has("longitude") && !address.get("latitude").isJsonNull()
                && !address.get("longitude").isJsonNull()) {
                restaurant = RestaurantEndpoints.deliveringTo(store, address.get("latitude").getAsDouble(),
                    address.get("longitude").getAsDouble());
            }
            address.addProperty("status", restaurant == null ? 2 : 1);
            address.add("restaurant_id", restaurant == null ? null : restaurant.get("id"));
            address.addProperty("logist_response_code", restaurant == null ? "OUT_OF_AREA" : "OK");
            result.add(address);
        }
        return result;
    }

    /** JsonNewDeliveryAddress (PUT) or JsonDeliveryAddress for ?id= (PATCH). */
    private static Reply saveAddress(BackendStore store, Request request, Long id) {
        JsonObject body = Accounts.body(request);
        if (Accounts.str(body, "street") == null || Accounts.str(body, "house") == null) {
            throw new Request.BadRequest(461, "Street and house are required");
        }
        long newId = id == null ? Accounts.nextId(store, "address", 0) : id;
        return Reply.ok(Accounts.withUser(store, request, user -> {
            JsonArray list = Accounts.array(user, "addresses");
            JsonObject address = Accounts.byId(list, newId);
            if (address == null) {
                if (id != null) {
                    throw new Request.BadRequest(404, "No address " + id);
                }
                address = new JsonObject();
                address.addProperty("total_orders", 0);
                list.add(address);
            }
            address.addProperty("id", newId);
            for (String key : new String[] {"city", "street", "house", "flat", "entrance", "floor", "timetable",
                "latitude", "longitude", "delivery_type"}) {
                if (body.has(key)) {
                    address.add(key, body.get(key));
                }
            }
            return addresses(store, user);
        }));
    }

    private static Reply deleteFromList(BackendStore store, Request request, String listName) {
        Long id = request.queryLong("id");
        if (id == null) {
            throw new Request.BadRequest("Parameter id is required");
        }
        return Reply.ok(Accounts.withUser(store, request, user -> {
            JsonArray list = Accounts.array(user, listName);
            if (Accounts.byId(list, id) == null) {
                throw new Request.BadRequest(404, "Nothing with id " + id);
            }
            Accounts.removeById(list, id);
            return listName.equals("addresses") ? addresses(store, user) : list.deepCopy();
        }));
    }

    /** SavedCar: id, colour, brand_name, registration_number, region_code. PUT adds, PATCH changes by body id. */
    private static Reply saveCar(BackendStore store, Request request, boolean update) {
        JsonObject body = Accounts.body(request);
        String number = Accounts.str(body, "registration_number");
        if (number == null || number.trim().isEmpty()) {
            throw new Request.BadRequest(461, "The registration number is required");
        }
        long id = update ? Accounts.lng(body, "id", -1) : Accounts.nextId(store, "car", 0);
        return Reply.ok(Accounts.withUser(store, request, user -> {
            JsonArray cars = Accounts.array(user, "cars");
            JsonObject car = Accounts.byId(cars, id);
            if (car == null) {
                if (update) {
                    throw new Request.BadRequest(404, "No car " + id);
                }
                car = new JsonObject();
                cars.add(car);
            }
            car.addProperty("id", id);
            for (String key : new String[] {"colour", "brand_name", "registration_number", "region_code"}) {
                car.addProperty(key, Accounts.str(body, key) == null ? "" : Accounts.str(body, key).trim());
            }
            return cars.deepCopy();
        }));
    }

    /** The user's bound cards (JsonSberbankCardResponse), narrowed to ?uuids= when given. */
    private static Reply cards(BackendStore store, Request request) {
        List<String> uuids = request.queryList("uuids");
        return Reply.ok(Accounts.withUser(store, request, user -> {
            JsonArray result = new JsonArray();
            for (JsonElement card : Accounts.array(user, "cards")) {
                if (uuids.isEmpty() || uuids.contains(Accounts.str(card.getAsJsonObject(), "uuid"))) {
                    result.add(card.deepCopy());
                }
            }
            return result;
        }));
    }

    /**
     * Binding a card starts a payment of the bank's form (JsonSberbankOrderResponse); the form at
     * formUrl says the payment was not made, so no card is bound.
     */
    private static Reply registerCard(BackendStore store, Request request) {
        Long type = request.queryLong("syrovel");
        String userId = Accounts.userId(store, request);
        String orderId = Accounts.randomHex(32);
        JsonObject binding = new JsonObject();
        binding.addProperty("user_id", userId);
        binding.addProperty("order_id", orderId);
        binding.addProperty("syrovel", type == null ? 0 : type);
        store.receive("user/registerCard", binding);
        JsonObject response = new JsonObject();
        response.addProperty("orderId", orderId);
        response.addProperty("formUrl", request.origin() + PaymentEndpoints.FORM_PATH + orderId);
        return Reply.ok(response);
    }

    private static Reply deleteCard(BackendStore store, Request request) {
        String uuid = request.query("uuid");
        if (uuid == null || uuid.isEmpty()) {
            throw new Request.BadRequest("Parameter uuid is required");
        }
        boolean deleted = Accounts.withUser(store, request, user -> {
            JsonArray cards = Accounts.array(user, "cards");
            boolean removed = false;
            for (int i = cards.size() - 1; i >= 0; i--) {
                if (uuid.equals(Accounts.str(cards.get(i).getAsJsonObject(), "uuid"))) {
                    cards.remove(i);
                    removed = true;
                }
            }
            if (!removed) {
                throw new Request.BadRequest(404, "No card " + uuid);
            }
            return true;
        });
        return Reply.ok(deleted);
    }
}
