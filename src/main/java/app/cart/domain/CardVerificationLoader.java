package app.cart.domain;

import io.reactivex.Maybe;

public interface CardVerificationLoader {
  /**
   * Raw Maybe; callers must cast the emitted value and handle empty.
   */
  Maybe invoke();
}
