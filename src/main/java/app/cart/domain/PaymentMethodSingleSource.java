package app.cart.domain;

import io.reactivex.Single;

import ru.welnonix.common.configuration.PaymentMethod;

public interface PaymentMethodSingleSource {
  /**
   * Raw Single; callers must cast the single emitted value.
   */
  Single resolve(final PaymentMethod paymentMethod);
}
