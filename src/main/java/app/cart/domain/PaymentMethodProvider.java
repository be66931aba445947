/*
 * Synchronously returns a payment method DTO each time it is invoked.
 */
package app.cart.domain;

import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface PaymentMethodProvider {
  PaymentMethodDto invoke();
}
