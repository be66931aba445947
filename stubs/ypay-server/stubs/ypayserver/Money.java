// Stands in for the Yandex Pay server that the embedded com.yandex.pay SDK calls: amounts and carts as
// the server counts them.
package stubs.ypayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts travel as decimal strings (com.yandex.pay.core.finances.FinancialAmountSerializer); carts as
 * CartDto {items:[CartItemDto {product_id, quantity {count}, total, ...}], total {amount}, discounts, ...}.
 */
final class Money {

    private Money() {
    }

    /** A decimal amount from a JSON string or number; BAD_REQUEST when it is not one. */
    static BigDecimal parse(JsonElement value, String field) {
        if (value == null || value.isJsonNull()) {
            throw Call.Failure.badRequest(field + " is required");
        }
        try {
            return new BigDecimal(value.getAsString().trim());
        } catch (RuntimeException e) {
            throw Call.Failure.badRequest(field + " is not an amount: " + value);
        }
    }

    static BigDecimal parse(String value, String field) {
        if (value == null) {
            throw Call.Failure.badRequest(field + " is required");
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw Call.Failure.badRequest(field + " is not an amount: " + value);
        }
    }

    /** "123.40": two decimals, as the server writes kopecks. */
    static String format(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean same(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) == 0;
    }

    /** Sum of the items' totals less the cart's discounts; BAD_REQUEST for a cart without items. */
    static BigDecimal cartTotal(JsonObject cart) {
        JsonArray items = cart.has("items") && cart.get("items").isJsonArray() ? cart.getAsJsonArray("items") : null;
        if (items == null || items.size() == 0) {
            throw Call.Failure.badRequest("cart.items must not be empty");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (!item.has("product_id")) {
                throw Call.Failure.badRequest("cart item without product_id");
            }
            BigDecimal itemTotal = parse(item.get("total"), "cart item total");
            JsonObject quantity = item.has("quantity") ? item.getAsJsonObject("quantity") : null;
            BigDecimal count = quantity == null ? BigDecimal.ONE : parse(quantity.get("count"), "cart item quantity.count");
            if (count.signum() <= 0 || itemTotal.signum() < 0) {
                throw Call.Failure.badRequest("cart item " + item.get("product_id").getAsString() + " has a wrong quantity or total");
            }
            total = total.add(itemTotal);
        }
        if (cart.has("discounts") && cart.get("discounts").isJsonArray()) {
            for (JsonElement discount : cart.getAsJsonArray("discounts")) {
                total = total.subtract(parse(discount.getAsJsonObject().get("amount"), "discount amount"));
            }
        }
        if (total.signum() < 0) {
            throw Call.Failure.badRequest("cart discounts exceed its items");
        }
        return total;
    }

    /**
     * The cart as the server returns it: the sent one with total.amount recounted and a cart_id
     * (kept when the SDK sent one).
     */
    static JsonObject countedCart(JsonObject sent, String cartId) {
        JsonObject cart = sent.deepCopy();
        BigDecimal total = cartTotal(cart);
        JsonObject totalObject = cart.has("total") && cart.get("total").isJsonObject()
            ? cart.getAsJsonObject("total") : new JsonObject();
        totalObject.addProperty("amount", format(total));
        cart.add("total", totalObject);
        if (!cart.has("cart_id") || cart.get("cart_id").isJsonNull()) {
            cart.addProperty("cart_id", cartId);
        }
        return cart;
    }

    /** A one-line cart for an order that a merchant registered by amount only. */
    static JsonObject singleItemCart(String productId, String title, BigDecimal amount, String cartId) {
        JsonObject quantity = new JsonObject();
        quantity.addProperty("count", "1");
        JsonObject item = new JsonObject();
        item.addProperty("product_id", productId);
        item.add("quantity", quantity);
        item.addProperty("total", format(amount));
        item.addProperty("subtotal", format(amount));
        item.addProperty("unit_price", format(amount));
        if (title != null) {
            item.addProperty("title", title);
        }
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject cart = new JsonObject();
        cart.add("items", items);
        return countedCart(cart, cartId);
    }
}
