package callbacks;

import ru.welnonix.common.configuration.PaymentMethod;

/**
 * Applies a promocode the user entered and recalculates the cart with it.
 */
public interface CartSummary {
    void applyPromocode(String promocode, PaymentMethod method);
}
