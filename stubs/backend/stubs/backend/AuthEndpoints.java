// Stands in for the app's backend (orderapp server): sign-in by phone and SMS code (app.network.api.AuthApi,
// IApiRest.requestAuthHash/authoriseUser/confirmUserAuth/userLogin/userRegistration/authByQrCode).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Every sign-in runs through a hash: the server opens it (GET /api/v1/auth/hash, or with the phone
 * at once in the older calls), ties a phone to it and makes a four-digit code, which it "sends by
 * SMS" (kept as BackendStore.received("sms") and answered as "dev-code", AuthorizationResponseModel
 * and JsonUserAuthResponse read that key). The token call checks the code: a wrong one is error 23,
 * an old hash or the sixth try is 20. A right code signs in the phone's account, or opens one
 * (is_new), and hands out a token that later calls send as x-burgerking-token.
 */
final class AuthEndpoints {

    static final String AUTH = "auth";

    /** How long a code stays valid. */
    static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000;

    static final int MAX_TRIES = 5;

    private AuthEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/auth/hash", request -> Reply.ok(hashOnly(openHash(store, null, null))));
        router.post("/api/v1/auth/sign", request -> sign(store, request));
        router.post("/api/v1/auth", request -> requestHash(store, request));
        router.post("/api/v3/auth/login", request -> login(store, request));
        router.post("/api/v3/auth/signup", request -> signUp(store, request));
        router.post("/api/v1/auth/token", request -> token(store, request));
        router.post("/api/v3/auth/token", request -> token(store, request));
        router.post("/api/v1/auth/kiosk", request -> kiosk(store, request));
        router.post("/api/v1/auth/ya_id", request -> {
            throw new Request.BadRequest(423, "Yandex ID sign-in is not available");
        });
    }

    /** A new pending sign-in; with a phone it also gets its code. Returns the pending entry. */
    private static JsonObject openHash(BackendStore store, String phone, String invite) {
        String hash = Accounts.randomHex(32);
        JsonObject pending = new JsonObject();
        pending.addProperty("hash", hash);
        pending.addProperty("created", System.currentTimeMillis());
        pending.addProperty("tries", 0);
        store.update(AUTH, auth -> {
            auth.add(hash, pending);
            return null;
        });
        if (phone != null) {
            sendCode(store, hash, phone, invite);
        }
        return store.update(AUTH, auth -> auth.getAsJsonObject(hash).deepCopy());
    }

    /** Ties the phone to the hash, makes a new code and "sends" it. */
    private static JsonObject sendCode(BackendStore store, String hash, String phone, String invite) {
        String code = String.format("%04d", 1000 + Accounts.randomInt(9000));
        JsonObject pending = store.update(AUTH, auth -> {
            JsonElement entry = auth.get(hash);
            if (entry == null) {
                throw new Request.BadRequest(20, "The sign-in hash is unknown or expired");
            }
            JsonObject live = entry.getAsJsonObject();
            live.addProperty("phone", phone);
            live.addProperty("code", code);
            live.addProperty("created", System.currentTimeMillis());
            live.addProperty("tries", 0);
            if (invite != null && !invite.isEmpty()) {
                live.addProperty("invite", invite);
            }
            return live.deepCopy();
        });
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        store.receive("sms", sms);
        return pending;
    }

    private static JsonObject hashOnly(JsonObject pending) {
        JsonObject response = new JsonObject();
        response.add("hash", pending.get("hash"));
        return response;
    }

    /** AuthorizationResponseModel: the hash, the code under "dev-code" and the source "sms". */
    private static JsonObject codeSent(JsonObject pending) {
        JsonObject response = hashOnly(pending);
        response.add("dev-code", pending.get("code"));
        response.addProperty("src", "sms");
        return response;
    }

    /** JsonSignRequestModel on a hash from /auth/hash. */
    private static Reply sign(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        String phone = Accounts.normalizePhone(Accounts.str(body, "phone"));
        String hash = Accounts.str(body, "hash");
        if (hash == null || hash.isEmpty()) {
            throw new Request.BadRequest("Parameter hash is required");
        }
        JsonObject pending = sendCode(store, hash, phone, Accounts.str(body, "invite"));
        keepDevice(store, hash, body);
        return Reply.ok(codeSent(pending));
    }

    /** JsonUserAuthRequest: phone (and push token) in, hash and code out. */
    private static Reply requestHash(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        String phone = Accounts.normalizePhone(Accounts.str(body, "phone"));
        JsonObject pending = openHash(store, phone, null);
        JsonObject response = hashOnly(pending);
        response.add("dev-code", pending.get("code"));
        return Reply.ok(response);
    }

    /** LoginRequestModel: only a phone that has an account signs in this way. */
    private static Reply login(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        String phone = Accounts.normalizePhone(Accounts.str(body, "phone"));
        if (store.update(Accounts.USERS, users -> Accounts.findByPhone(users, phone)) == null) {
            throw new Request.BadRequest(26, "No user with this phone");
        }
        return Reply.ok(codeSent(openHash(store, phone, null)));
    }

    /** SignUpRequestModel: phone and invite code of a new account. */
    private static Reply signUp(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        String phone = Accounts.normalizePhone(Accounts.str(body, "phone"));
        String invite = Accounts.str(body, "invite");
        if (invite != null && !invite.isEmpty() && inviter(store, invite) == null) {
            throw new Request.BadRequest(17, "Wrong invite code");
        }
        return Reply.ok(codeSent(openHash(store, phone, invite)));
    }

    private static String inviter(BackendStore store, String invite) {
        return store.update(Accounts.USERS, users -> {
            for (String id : users.keySet()) {
                if (invite.equalsIgnoreCase(Accounts.str(users.getAsJsonObject(id), "referral_code"))) {
                    return id;
                }
            }
            return null;
        });
    }

    private static void keepDevice(BackendStore store, String hash, JsonObject body) {
        store.update(AUTH, auth -> {
            JsonObject live = auth.getAsJsonObject(hash);
            for (String key : new String[] {"firebase", "device_uuid", "is_push_allowed"}) {
                if (body.has(key)) {
                    live.add(key, body.get(key));
                }
            }
            return null;
        });
    }

    /**
     * JsonAuthTokenRequest {code, hash}, JsonUserTokenRequest {phone, hash, code, user} and
     * AuthTokenRequestModel {phone, hash, code, user, firebase, platform, dev}: checks the code and
     * answers JsonUserTokenResponse.
     */
    private static Reply token(BackendStore store, Request request) {
        JsonObject body = Accounts.body(request);
        String hash = Accounts.str(body, "hash");
        String code = Accounts.str(body, "code");
        if (hash == null || code == null) {
            throw new Request.BadRequest("Parameters hash and code are required");
        }
        JsonObject pending = store.update(AUTH, auth -> {
            JsonElement entry = auth.get(hash);
            if (entry == null || !entry.getAsJsonObject().has("code")) {
                throw new Request.BadRequest(20, "The code has expired, ask for a new one");
            }
            JsonObject live = entry.getAsJsonObject();
            int tries = (int) Accounts.lng(live, "tries", 0) + 1;
            live.addProperty("tries", tries);
            if (tries > MAX_TRIES || System.currentTimeMillis() - Accounts.lng(live, "created", 0) > CODE_LIFETIME_MILLIS) {
                auth.remove(hash);
                throw new Request.BadRequest(20, "The code has expired, ask for a new one");
            }
            if (!live.get("code").getAsString().equals(code.trim())) {
                throw new Request.BadRequest(23, "Wrong code");
            }
            auth.remove(hash);
            return live;
        });
        String phone = Accounts.str(pending, "phone");
        if (body.has("phone") && !Accounts.normalizePhone(Accounts.str(body, "phone")).equals(phone)) {
            throw new Request.BadRequest(23, "The code was sent to another phone");
        }
        JsonObject newUser = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : null;
        String invite = newUser != null && Accounts.str(newUser, "invite") != null
            ? Accounts.str(newUser, "invite") : Accounts.str(pending, "invite");
        String inviterId = invite == null || invite.isEmpty() ? null : inviter(store, invite);
        boolean[] isNew = {false};
        String userId = store.update(Accounts.USERS, users -> {
            String id = Accounts.findByPhone(users, phone);
            if (id == null) {
                id = Accounts.create(store, users, phone);
                isNew[0] = true;
                JsonObject user = users.getAsJsonObject(id);
                if (newUser != null) {
                    copyString(newUser, "name", user, "name");
                    copyString(newUser, "email", user, "email");
                    copyString(newUser, "dob", user, "bdate");
                }
                if (inviterId != null && !inviterId.equals(id)) {
                    user.addProperty("invite_code", invite);
                    JsonObject inviterUser = users.getAsJsonObject(inviterId);
                    inviterUser.addProperty("invited", Accounts.lng(inviterUser, "invited", 0) + 1);
                }
                long welcome = Accounts.lng(store.object("loyalty"), "welcome_crowns", 0);
                Accounts.addCrowns(store, user, welcome, "Бонус за регистрацию");
            }
            JsonObject user = users.getAsJsonObject(id);
            copyString(pending, "firebase", user, "push_token");
            copyString(body, "firebase", user, "push_token");
            copyString(pending, "device_uuid", user, "device_uuid");
            return id;
        });
        JsonObject response = new JsonObject();
        response.addProperty("is_new", isNew[0]);
        response.addProperty("token", Accounts.issueToken(store, userId));
        return Reply.ok(response);
    }

    private static void copyString(JsonObject from, String fromKey, JsonObject to, String toKey) {
        String value = Accounts.str(from, fromKey);
        if (value != null && !value.isEmpty()) {
            to.addProperty(toKey, value);
        }
    }

    /** A signed-in user confirms a kiosk's QR code; the body (JSON or form) names the kiosk session. */
    private static Reply kiosk(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        String text = request.bodyText().trim();
        if (text.isEmpty()) {
            throw new Request.BadRequest("The kiosk code is required");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", userId);
        entry.addProperty("body", text);
        store.receive("auth/kiosk", entry);
        return Reply.ok(true);
    }
}
