// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: SBP banks and bank
// logos (AvailablePaymentsBanksRequest, BankLogosRequest) and the logo pictures they point at.
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * SBP members are the store's list; the popular ones are those the users' SBP tokens use most. Logos
 * are keyed by issuer_bank (UpdateUserPaymentMethodsMiddleware looks them up so) for every SBP member
 * and every issuer of a stored card, each a picture this server draws.
 */
final class BankEndpoints {

    private static final String LOGO_PATH = "/static/bank-logos/";
    private static final int POPULAR = 3;

    private BankEndpoints() {
    }

    static void register(YPayServer server, YPayStore store) {
        server.route("GET", "api/v1/sbp_members", call -> sbpMembers(store, call));
        server.route("GET", "web-api/mobile/v3/bank_logos", call -> logos(store, call));
        server.route("GET", LOGO_PATH + "{issuer}/{kind}", call -> logoPicture(call));
    }

    /** AvailableBankResponseDto {sbp_members, popular_member_ids}. */
    private static Answer sbpMembers(YPayStore store, Call call) {
        synchronized (store) {
            UserEndpoints.user(store, call);
            JsonArray banks = new JsonArray();
            store.sbpBanks.forEach(bank -> banks.add(bank.deepCopy()));
            List<JsonObject> ranked = new ArrayList<>(store.sbpBanks);
            ranked.sort(Comparator.comparingInt((JsonObject bank) -> -tokensOf(store, bank.get("member_id").getAsString())));
            JsonArray popular = new JsonArray();
            ranked.stream().limit(POPULAR).forEach(bank -> popular.add(bank.get("member_id").getAsString()));
            JsonObject data = new JsonObject();
            data.add("sbp_members", banks);
            data.add("popular_member_ids", popular);
            return Answer.data(data);
        }
    }

    private static int tokensOf(YPayStore store, String memberId) {
        int count = 0;
        for (YPayStore.User user : store.users.values()) {
            for (JsonObject token : user.sbpTokens) {
                if (memberId.equals(YPayStore.text(token, "member_id"))) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Map issuer_bank -> BankLogoDto {SHORT {LIGHT}, CIRCLE {LIGHT}}. */
    private static Answer logos(YPayStore store, Call call) {
        synchronized (store) {
            Set<String> issuers = new LinkedHashSet<>();
            store.sbpBanks.forEach(bank -> issuers.add(bank.get("issuer_bank").getAsString()));
            for (YPayStore.User user : store.users.values()) {
                user.cards.values().forEach(card -> issuers.add(card.get("issuer_bank").getAsString()));
                user.sbpTokens.forEach(token -> issuers.add(token.get("issuer_bank").getAsString()));
            }
            JsonObject data = new JsonObject();
            for (String issuer : issuers) {
                JsonObject logo = new JsonObject();
                logo.add("SHORT", logoItem(call, issuer, "short"));
                logo.add("CIRCLE", logoItem(call, issuer, "circle"));
                data.add(issuer, logo);
            }
            return Answer.data(data);
        }
    }

    private static JsonObject logoItem(Call call, String issuer, String kind) {
        JsonObject item = new JsonObject();
        item.addProperty("LIGHT", call.origin() + LOGO_PATH + URLEncoder.encode(issuer, StandardCharsets.UTF_8) + "/" + kind + ".png");
        return item;
    }

    /** A PNG in a colour of the issuer's name: a rounded bar (short) or a disc (circle). */
    private static Answer logoPicture(Call call) throws IOException {
        String issuer = call.pathParam("issuer");
        boolean circle = call.pathParam("kind").startsWith("circle");
        int width = circle ? 48 : 96;
        BufferedImage image = new BufferedImage(width, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((issuer.hashCode() & 0xFFFF) / 65535f, 0.6f, 0.8f));
        if (circle) {
            g.fillOval(0, 0, 48, 48);
        } else {
            g.fillRoundRect(0, 0, width, 48, 16, 16);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Answer(200, "image/png", png.toByteArray());
    }
}
