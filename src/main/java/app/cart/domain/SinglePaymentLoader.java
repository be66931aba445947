package app.cart.domain;

import io.reactivex.Single;

public interface SinglePaymentLoader {
  /**
   * Raw Single: emits one value or an error, never empty.
   */
  Single invoke();
}
