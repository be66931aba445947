package app.cart.domain;

import io.reactivex.Maybe;

import ru.welnonix.common.configuration.PaymentMethod;

public interface PaymentMethodResolver {
  /**
   * Raw Maybe; an unresolvable payment method can complete empty rather than error.
   */
  Maybe resolve(final PaymentMethod paymentMethod);
}
