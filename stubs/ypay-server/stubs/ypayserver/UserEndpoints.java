// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: the user's side
// (GetUserInfoRequest, GetUserPaymentMethodsRequest, Get/SetUserSettingsRequest, the contact requests,
// SyncUserCardRequest, ValidatePaymentSheetRequest, CheckoutRequest).
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Map;

/**
 * Every call here needs the user's OAuth token ("Authorization: OAuth <token>"); the user is made on
 * first sight, without cards or contacts. Cards come from card bindings (CardBindingEndpoints) or
 * YPayServer.addCard.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("GET", "web-api/mobile/v1/user_info", call -> userInfo(store, call));
        server.route("GET", "api/mobile/v1/user_cards", call -> userCards(store, call));
        server.route("GET", "api/mobile/v1/user_settings", call -> settings(store, call));
        server.route("PUT", "api/mobile/v1/user_settings", call -> putSettings(store, call));
        server.route("GET", "api/v1/contacts", call -> contacts(store, call));
        server.route("POST", "api/v1/contacts", call -> createContact(store, call));
        server.route("GET", "api/v1/contacts/{contactId}", call -> contact(store, call));
        server.route("PUT", "api/v1/contacts/{contactId}", call -> updateContact(store, call));
        server.route("DELETE", "api/v1/contacts/{contactId}", call -> deleteContact(store, call));
        server.route("POST", "api/mobile/v1/sync_user_card", call -> syncCard(store, call));
        server.route("POST", "api/mobile/v1/validate", call -> validate(store, call));
        server.route("POST", "api/mobile/v1/checkout", call -> checkout(store, call));
    }

    static YPayStore.User user(YPayStore store, Call call) {
        String token = call.oauthToken();
        if (token == null) {
            throw Call.Failure.unauthorized();
        }
        return store.user(token);
    }

    /** UserInfoDto {name, uid, avatar, has_phone}. */
    private static Answer userInfo(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.User user = user(store, call);
            JsonObject data = new JsonObject();
            data.addProperty("name", user.name);
            data.addProperty("uid", String.valueOf(user.uid));
            data.addProperty("has_phone", user.hasPhone);
            return Answer.data(data);
        }
    }

    /** UserPaymentMethodsDto {cards, sbp_tokens}. */
    private static Answer userCards(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.User user = user(store, call);
            JsonArray cards = new JsonArray();
            user.cards.values().forEach(card -> cards.add(card.deepCopy()));
            JsonArray tokens = new JsonArray();
            user.sbpTokens.forEach(token -> tokens.add(token.deepCopy()));
            JsonObject data = new JsonObject();
            data.add("cards", cards);
            data.add("sbp_tokens", tokens);
            return Answer.data(data);
        }
    }

    /** UserSettingsResponseDto {user_settings}. */
    private static Answer settings(YPayStore store, Call call) {
        synchronized (store) {
            return Answer.data(settingsOf(user(store, call)));
        }
    }

    /** UserSettingsDto, the whole object each time; the ids it names must be the user's. */
    private static Answer putSettings(YPayStore store, Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            YPayStore.User user = user(store, call);
            String cardId = YPayStore.text(body, "card_id");
            if (cardId != null && !user.cards.containsKey(cardId)) {
                throw Call.Failure.badRequest("Card " + cardId + " is not the user's");
            }
            for (String field : new String[]{"billing_contact_id", "contact_id"}) {
                String contactId = YPayStore.text(body, field);
                if (contactId != null && !user.contacts.containsKey(contactId)) {
                    throw Call.Failure.badRequest("Contact " + contactId + " is not the user's");
                }
            }
            JsonObject settings = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    settings.add(entry.getKey(), entry.getValue().deepCopy());
                }
            }
            user.settings = settings;
            return Answer.data(settingsOf(user));
        }
    }

    private static JsonObject settingsOf(YPayStore.User user) {
        JsonObject settings = user.settings.deepCopy();
        if (!settings.has("is_checkout_onboarded")) {
            settings.addProperty("is_checkout_onboarded", false);
        }
        JsonObject data = new JsonObject();
        data.add("user_settings", settings);
        return data;
    }

    /** ContactsResponseDto {contacts}. */
    private static Answer contacts(YPayStore store, Call call) {
        synchronized (store) {
            JsonArray contacts = new JsonArray();
            user(store, call).contacts.values().forEach(contact -> contacts.add(contact.deepCopy()));
            JsonObject data = new JsonObject();
            data.add("contacts", contacts);
            return Answer.data(data);
        }
    }

    /** CreateContactDto {first_name, owner_service, last_name, phone_number, email} -> {contact}. */
    private static Answer createContact(YPayStore store, Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            YPayStore.User user = user(store, call);
            JsonObject contact = new JsonObject();
            contact.addProperty("id", "contact-" + store.nextId());
            contact.addProperty("owner_service", YPayStore.text(body, "owner_service") == null ? "pay" : YPayStore.text(body, "owner_service"));
            fill(contact, body);
            user.contacts.put(contact.get("id").getAsString(), contact);
            return Answer.data(wrapContact(contact));
        }
    }

    /** ContactDto itself (GetUserContactRequest decodes Payload&lt;ContactDto&gt;). */
    private static Answer contact(YPayStore store, Call call) {
        synchronized (store) {
            return Answer.data(ownContact(store, call).deepCopy());
        }
    }

    /** ContactDto {id, owner_service, ...} -> {contact}. */
    private static Answer updateContact(YPayStore store, Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            JsonObject contact = ownContact(store, call);
            JsonObject updated = new JsonObject();
            updated.add("id", contact.get("id"));
            updated.add("owner_service", contact.get("owner_service"));
            fill(updated, body);
            contact.entrySet().clear();
            updated.entrySet().forEach(entry -> contact.add(entry.getKey(), entry.getValue()));
            return Answer.data(wrapContact(contact));
        }
    }

    private static Answer deleteContact(YPayStore store, Call call) {
        synchronized (store) {
            YPayStore.User user = user(store, call);
            JsonObject contact = ownContact(store, call);
            String id = contact.get("id").getAsString();
            user.contacts.remove(id);
            for (String field : new String[]{"billing_contact_id", "contact_id"}) {
                if (id.equals(YPayStore.text(user.settings, field))) {
                    user.settings.remove(field);
                }
            }
            return Answer.done();
        }
    }

    private static JsonObject ownContact(YPayStore store, Call call) {
        JsonObject contact = user(store, call).contacts.get(call.pathParam("contactId"));
        if (contact == null) {
            throw Call.Failure.badRequest("Contact " + call.pathParam("contactId") + " is unknown");
        }
        return contact;
    }

    /** Copies the contact fields, checking e-mail and phone as the server does (ContactValidationError). */
    private static void fill(JsonObject contact, JsonObject body) {
        String firstName = trimmed(body, "first_name");
        String lastName = trimmed(body, "last_name");
        String phone = trimmed(body, "phone_number");
        String email = trimmed(body, "email");
        if (firstName == null && lastName == null && phone == null && email == null) {
            throw Call.Failure.badRequest("A contact needs at least one field");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Call.Failure.contactValidation("mail_validation_error", "E-mail " + email + " is not valid");
        }
        if (phone != null) {
            String digits = phone.replaceAll("[\\s()\\-]", "");
            if (!digits.matches("\\+?\\d{10,15}")) {
                throw Call.Failure.contactValidation("phone_validation_error", "Phone " + phone + " is not valid");
            }
        }
        contact.addProperty("first_name", firstName);
        contact.addProperty("last_name", lastName);
        contact.addProperty("phone_number", phone);
        contact.addProperty("email", email);
        contact.entrySet().removeIf(entry -> entry.getValue().isJsonNull());
    }

    private static String trimmed(JsonObject body, String name) {
        String value = YPayStore.text(body, name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static JsonObject wrapContact(JsonObject contact) {
        JsonObject data = new JsonObject();
        data.add("contact", contact.deepCopy());
        return data;
    }

    /** SyncUserCardRequestDto {card_id, raise_on_inactive} -> UserCardDto. */
    private static Answer syncCard(YPayStore store, Call call) {
        String cardId = OrderEndpoints.required(call.json(), "card_id");
        synchronized (store) {
            JsonObject card = user(store, call).cards.get(cardId);
            if (card == null) {
                throw Call.Failure.badRequest("Card " + cardId + " is not bound to the user");
            }
            return Answer.data(card.deepCopy());
        }
    }

    /** ValidatePaymentSheetDto {merchant_origin, sheet}: no content when the sheet adds up. */
    private static Answer validate(YPayStore store, Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            user(store, call);
            checkSheet(store, body.has("sheet") && body.get("sheet").isJsonObject() ? body.getAsJsonObject("sheet") : null);
            return Answer.done();
        }
    }

    /** CheckoutDto {card_id, sheet, billing_contact, challenge_return_path} -> CheckoutResponseDto. */
    private static Answer checkout(YPayStore store, Call call) {
        JsonObject body = call.json();
        String cardId = OrderEndpoints.required(body, "card_id");
        OrderEndpoints.required(body, "challenge_return_path");
        synchronized (store) {
            YPayStore.User user = user(store, call);
            JsonObject sheet = body.has("sheet") && body.get("sheet").isJsonObject() ? body.getAsJsonObject("sheet") : null;
            BigDecimal total = checkSheet(store, sheet);
            JsonObject card = user.cards.get(cardId);
            if (card == null) {
                throw Call.Failure.badRequest("Card " + cardId + " is not bound to the user");
            }
            JsonObject content = new JsonObject();
            content.addProperty("merchant_id", sheet.getAsJsonObject("merchant").get("id").getAsString());
            content.addProperty("order_id", sheet.getAsJsonObject("order").get("id").getAsString());
            content.addProperty("amount", Money.format(total));
            content.addProperty("currency_code", YPayStore.text(sheet, "currency_code"));
            content.addProperty("card_id", cardId);
            content.addProperty("uid", user.uid);
            String paymentToken = YPayStore.opaque(content);
            store.paymentTokens.put(paymentToken, content);
            JsonObject info = new JsonObject();
            info.addProperty("card_network", card.get("card_network").getAsString());
            info.addProperty("type", "CARD");
            info.addProperty("card_last4", card.get("last4").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("payment_token", paymentToken);
            data.add("payment_method_info", info);
            return Answer.data(data);
        }
    }

    /**
     * PaymentSheetDto {country_code, currency_code, merchant, order {id, total, items}, payment_methods,
     * version}: the items must add up to the total. Returns the total.
     */
    private static BigDecimal checkSheet(YPayStore store, JsonObject sheet) {
        if (sheet == null) {
            throw Call.Failure.badRequest("sheet is required");
        }
        OrderEndpoints.required(sheet, "currency_code");
        OrderEndpoints.required(sheet, "country_code");
        if (!sheet.has("merchant") || !sheet.get("merchant").isJsonObject()) {
            throw Call.Failure.badRequest("sheet.merchant is required");
        }
        OrderEndpoints.required(sheet.getAsJsonObject("merchant"), "id");
        store.noteMerchant(sheet.get("merchant"));
        if (!sheet.has("order") || !sheet.get("order").isJsonObject()) {
            throw Call.Failure.badRequest("sheet.order is required");
        }
        JsonObject order = sheet.getAsJsonObject("order");
        OrderEndpoints.required(order, "id");
        BigDecimal total = Money.parse(order.has("total") && order.get("total").isJsonObject()
            ? order.getAsJsonObject("total").get("amount") : null, "sheet.order.total.amount");
        if (order.has("items") && order.get("items").isJsonArray() && order.getAsJsonArray("items").size() > 0) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement item : order.getAsJsonArray("items")) {
                sum = sum.add(Money.parse(item.getAsJsonObject().get("amount"), "sheet.order.items.amount"));
            }
            if (!Money.same(sum, total)) {
                throw Call.Failure.badRequest("Items add up to " + Money.format(sum) + ", not " + Money.format(total));
            }
        }
        if (!sheet.has("payment_methods") || !sheet.get("payment_methods").isJsonArray() || sheet.getAsJsonArray("payment_methods").size() == 0) {
            throw Call.Failure.badRequest("sheet.payment_methods must not be empty");
        }
        return total;
    }

    /** A bound card as UserCardDto; its id is "card-x" + the Trust card id (CardBindingPollingHandler). */
    static JsonObject addCard(YPayStore store, YPayStore.User user, String trustCardId, String last4,
                              String cardNetwork, String issuerBank) {
        // The expiry is always four years after the current month, not a date read from the card.
        YearMonth expires = YearMonth.now().plusYears(4);
        return addCard(store, user, trustCardId, last4, cardNetwork, issuerBank, expires.getMonthValue(), expires.getYear());
    }

    static JsonObject addCard(YPayStore store, YPayStore.User user, String trustCardId, String last4,
                              String cardNetwork, String issuerBank, int month, int year) {
        JsonObject card = new JsonObject();
        card.addProperty("id", "card-x" + trustCardId);
        card.addProperty("uid", user.uid);
        card.addProperty("trust_card_id", trustCardId);
        card.addProperty("issuer_bank", issuerBank == null ? "UNKNOWN" : issuerBank);
        card.addProperty("last4", last4);
        card.addProperty("card_network", cardNetwork);
        JsonArray methods = new JsonArray();
        methods.add("PAN_ONLY");
        methods.add("CLOUD_TOKEN");
        card.add("allowed_auth_methods", methods);
        JsonObject expiration = new JsonObject();
        expiration.addProperty("month", month);
        expiration.addProperty("year", year);
        card.add("expiration_date", expiration);
        user.cards.put(card.get("id").getAsString(), card);
        return card;
    }
}
