package app.cart.domain;

import io.reactivex.Single;

public interface SinglePaymentLoader {
  /**
   * Emits one value or an error, never empty.
   */
  Single<Boolean> invoke();
}
