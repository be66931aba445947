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
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.time.YearMonth;
import java.util.Base64;

/**
 * The SDK encrypts NewCardDto {card_number, expiration_month, expiration_year, cvn} with the binding
 * RSA public key (BackendEncryptCardDataUseCase, OAEP named by hash_algo). This server holds the private half
 * of the key in the SDK's raw resources: {@link #publicKeyDer()} is that X.509 key. The bank declines the binding (check_payment answers 402) unless a test called
 * YPayServer.setCardBindingsApproved(true); then the card joins the user's cards. These hosts answer
 * bare DTOs, not the Pay envelope.
 */
final class CardBindingEndpoints {

    /**
     * The private half (PKCS#8) of the public key that res/raw/telnotia_bindings_key_prod.pem and
     * telnotia_bindings_key_stage.pem hold (X.509 DER): the SDK encrypts card data with that key.
     */
    private static final String BINDING_PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQD3HDrSQmUlV4Do89t50q81M3MbKTu0pleMz7JZhUMFlhjs" +
            "vZdiy6jdQ6HVvxHxU7pWSLDttEPkuw7IGjIbn+eAXslUy+rMGkVu1ZctH0yeN+bn3EV623/EeusTJ+QJckpdmE7Nz4+4PjP2" +
            "U7trYlkPu0Qg6nqtJzJF4udIsaPrQb2cltyHQMJUg3ETIPwA+EWMVzvvClJexLRKbgR8BVryw6owoQ5bCbPtOKPbh+nzs5TA" +
            "k3ZSKJEHwr68swal+dwnsroMsFCZkrmFhIkm9OtyoHKzIoSEw2ixxCQSdY2gXxWaqcF429/a5x2L89UXVUpjpDEmnyV4wgnm" +
            "TYusepPbAgMBAAECggEAHzdiuuMGUgRO1Z7QsAAMgCUCuoCn+Tc2QiSOvD5YbCE8/tMoh6OAror3q7/abWkNVg8SwsSN+xwi" +
            "Tub4Q4McxJu0xVCJVcVP1iOHWHzmueoH8mxiHpYR+ukoPyA/722PtWkjM16wIi9BczG6sGMZKyKWBa55Vtxnvmpem1FNis9g" +
            "rWIMJ4w6TOXdv2PdzA7nr/N/e863dbYZpw8MC6wAddOo7eXy/9ZzD6wi5EfRWr5NriXcesXgFIq8MqckEU7Nl/aRJ+Z0gXEn" +
            "pulH8fXMNGpn3EdSYLchVOiHRh+OHDyg3s786wfCL6Ms+kMUALY4pLJhuS23hZDV8xFM9NPxqQKBgQD/xBAemE3qQ+cmncyx" +
            "pyy3QpAquQyeCLehABQnC5sc13+CRyaWzUi22wp5PuTWPKDvnTxH1ygkP+DwNYyyLUD+89fwyooxcEsjIHBlRC9aJVWbrAAh" +
            "vyOcXFLY+Pog4mkh05Mi3dOJZZ3JRBM/XRqKRB1j4b7a417DLJ/AnJojlQKBgQD3ViNvnxjh3PddrwKPD5etXm1xZgl6MLYc" +
            "zzMWCMuUaf0q3P1ka3qVS1kpNR7WKe0fwlqIWZhov4IM8lgvKo5paIpDOs01pPoAk915p6hXcOUpQhigDrUKNOrXL2ksfk0d" +
            "8PXptq+9mbNu5AeZiY1M2ZTD8b7IFer5q/Ejxar9rwKBgQD+R2rPQBSWh5PT7KaJKO9n8yFpmDhXFcuaoX1npD4+WnFGkH5p" +
            "Bwb35KVxDXptFDHch7Jaqioaf/eeWV7b9encj4lst7DUnhPVhHa59yQst1l5P3OSGXnKBm/HjyD+eJqVKsfpriiVPRW195w7" +
            "LtEoDbg6iUE6VTrtR/w7fnYwUQKBgHBjv+50yQW5Nt5nLC5901qAUhL5Xs0bXWVx8bDNhlSGZPgZOztqa2Vzu6wx6zU+D/Yi" +
            "hqj2rX7LpvjjFpc4K0ZSrqEmEyGROdkRV850FNbHAhrhYfc5N6LPsPbfIFeLfNdiKxxsWyc4tIRrMdje3EpThHoVW6/n5cJW" +
            "E1lB9RUZAoGAFTY6J30jVINwZaQX9ATp9xErakwGyLgxuudVn9FtsL0eFs84kk6Icd4CAm0k8nJ6lQmkddhviJOvwdzVytQ0" +
            "h7dl3D193TPYlfhbeUy0CgQ3L50ui0qtAQXV/P7envCYqRmC7Fpidhx7weeYkKP1s3D5WxZOr1UvxeX/iOPBZ6g=";

    private static KeyPair keyPair;

    private CardBindingEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("POST", "api/bindings/v2.0/bindings", call -> newBinding(store, call));
        server.route("POST", "v1/verify_binding", call -> verify(store, call));
        server.route("POST", "api/check_payment", call -> check(store, call));
    }

    /** The binding key pair, read once per process from {@link #BINDING_PRIVATE_KEY}. */
    static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyFactory factory = KeyFactory.getInstance("RSA");
                RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) factory.generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(BINDING_PRIVATE_KEY)));
                keyPair = new KeyPair(factory.generatePublic(
                        new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent())), privateKey);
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
