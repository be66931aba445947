// Stands in for the Trust card binding host (NewCardBindingRequest, CheckCardBindingRequest) and the
// mobile payment host (VerifyCardBindingRequest) that the embedded com.yandex.pay SDK calls to add a card.
package stubs.ypayserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.MGF1ParameterSpec;
import java.time.YearMonth;
import java.util.Base64;

/**
 * The SDK encrypts NewCardDto {card_number, expiration_month, expiration_year, cvn} with the binding
 * RSA public key (BackendEncryptCardDataUseCase, OAEP named by hash_algo). This server holds its own key
 * pair: {@link #publicKeyDer()} is the X.509 key the SDK's raw resource must hold for the server to
 * read the card. The bank declines the binding (check_payment answers 402) unless a test called
 * YPayServer.setCardBindingsApproved(true); then the card joins the user's cards. These hosts answer
 * bare DTOs, not the Pay envelope.
 */
final class CardBindingEndpoints {

    private static KeyPair keyPair;

    private CardBindingEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("POST", "api/bindings/v2.0/bindings", call -> newBinding(store, call));
        server.route("POST", "v1/verify_binding", call -> verify(store, call));
        server.route("POST", "api/check_payment", call -> check(store, call));
    }

    /** The binding key pair, made once per process. */
    static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /** The public key as X.509 DER, the form BackendEncryptCardDataUseCase reads from res/raw. */
    static byte[] publicKeyDer() {
        return keyPair().getPublic().getEncoded();
    }

    /** NewCardBindingRequestDto {card_data_encrypted, hash_algo, service_token, region_id} -> {binding {id}}. */
    private static Answer newBinding(YPayStore store, Call call) {
        String token = call.oauthToken();
        if (token == null) {
            return trustError(401, "no_auth", "X-OAuth-Token is required");
        }
        JsonObject body = call.json();
        String encrypted = YPayStore.text(body, "card_data_encrypted");
        if (encrypted == null || YPayStore.text(body, "service_token") == null) {
            return trustError(400, "invalid_request", "card_data_encrypted and service_token are required");
        }
        JsonObject card = decrypt(encrypted, YPayStore.text(body, "hash_algo"));
        if (card == null) {
            return trustError(400, "invalid_card_data", "card_data_encrypted can't be read with the binding key");
        }
        String number = YPayStore.text(card, "card_number");
        if (number == null || !number.matches("\\d{12,19}") || !luhn(number)) {
            return trustError(400, "invalid_card_number", "The card number is not valid");
        }
        synchronized (store) {
            YPayStore.Binding binding = new YPayStore.Binding();
            binding.id = "binding-" + store.nextId();
            binding.uid = store.user(token).uid;
            binding.card = card;
            store.bindings.put(binding.id, binding);
            JsonObject bindingDto = new JsonObject();
            bindingDto.addProperty("id", binding.id);
            JsonObject answer = new JsonObject();
            answer.add("binding", bindingDto);
            return Answer.json(200, answer);
        }
    }

    /** VerifyBindingRequestDto {binding_id} (headers X-OAuth-Token, X-Uid) -> {purchase_token}. */
    private static Answer verify(YPayStore store, Call call) {
        String token = call.oauthToken();
        if (token == null) {
            return trustError(401, "no_auth", "X-OAuth-Token is required");
        }
        String bindingId = YPayStore.text(call.json(), "binding_id");
        synchronized (store) {
            YPayStore.Binding binding = bindingId == null ? null : store.bindings.get(bindingId);
            if (binding == null || binding.uid != store.user(token).uid) {
                return trustError(404, "binding_not_found", "Binding " + bindingId + " is unknown");
            }
            binding.purchaseToken = YPayStore.randomHex(32);
            JsonObject answer = new JsonObject();
            answer.addProperty("purchase_token", binding.purchaseToken);
            return Answer.json(200, answer);
        }
    }

    /** CheckCardBindingRequestDto {purchase_token} -> CheckCardBindingResponseDto, or 402 when declined. */
    private static Answer check(YPayStore store, Call call) {
        String purchaseToken = YPayStore.text(call.json(), "purchase_token");
        synchronized (store) {
            YPayStore.Binding binding = null;
            for (YPayStore.Binding candidate : store.bindings.values()) {
                if (purchaseToken != null && purchaseToken.equals(candidate.purchaseToken)) {
                    binding = candidate;
                }
            }
            if (binding == null) {
                return trustError(404, "purchase_not_found", "Purchase " + purchaseToken + " is unknown");
            }
            int month = Integer.parseInt(YPayStore.text(binding.card, "expiration_month"));
            int year = Integer.parseInt(YPayStore.text(binding.card, "expiration_year"));
            year = year < 100 ? 2000 + year : year;
            if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) {
                binding.status = "failed";
                return trustError(402, "expired_card", "The card has expired");
            }
            if (!store.cardBindingsApproved) {
                binding.status = "failed";
                return trustError(402, "declined_by_issuer", "The bank declined the card");
            }
            if (binding.trustCardId == null) {
                String number = YPayStore.text(binding.card, "card_number");
                binding.trustCardId = YPayStore.randomHex(24);
                UserEndpoints.addCard(store, store.users.get(binding.uid), binding.trustCardId,
                    number.substring(number.length() - 4), network(number), "UNKNOWN", month, year);
                binding.status = "success";
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", binding.status);
            answer.addProperty("card_id", binding.trustCardId);
            answer.addProperty("status_3ds", "success");
            return Answer.json(200, answer);
        }
    }

    private static Answer trustError(int status, String code, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("status_code", code);
        answer.addProperty("status_desc", description);
        return Answer.json(status, answer);
    }

    /** Reads the card with the private key; OAEP with SHA-256 or SHA-1 as hash_algo says, either MGF1. */
    private static JsonObject decrypt(String encrypted, String hashAlgorithm) {
        byte[] data;
        try {
            data = Base64.getDecoder().decode(encrypted);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String digest = "SHA1".equalsIgnoreCase(hashAlgorithm) ? "SHA-1" : "SHA-256";
        for (MGF1ParameterSpec mgf : new MGF1ParameterSpec[]{MGF1ParameterSpec.SHA1, MGF1ParameterSpec.SHA256}) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
                cipher.init(Cipher.DECRYPT_MODE, keyPair().getPrivate(),
                    new OAEPParameterSpec(digest, "MGF1", mgf, PSource.PSpecified.DEFAULT));
                String json = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (GeneralSecurityException | RuntimeException ignored) {
                // the other MGF1 digest, then give up
            }
        }
        return null;
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** The card network (CardNetworkDto names) of a card number's BIN. */
    static String network(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (four >= 2200 && four <= 2204) {
            return "MIR";
        }
        if (number.startsWith("4")) {
            return "VISA";
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MASTERCARD";
        }
        if (two == 34 || two == 37) {
            return "AMEX";
        }
        if (two == 35) {
            return "JCB";
        }
        if (two == 62) {
            return "UNIONPAY";
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            return "MAESTRO";
        }
        return "UNKNOWN";
    }
}
