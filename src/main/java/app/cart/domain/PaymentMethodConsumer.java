/*
 * Receives a payment method DTO as a side-effecting callback with no result.
 */
package app.cart.domain;

import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface PaymentMethodConsumer {
  void accept(final PaymentMethodDto paymentMethodDto);
}
