/*
 * Supplies a payment state value from a single no-argument method, usable as a lambda.
 */
package app.callbacks2;

import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState;

public interface SberStateProvider {
    SberSbasiboState invoke();
}
