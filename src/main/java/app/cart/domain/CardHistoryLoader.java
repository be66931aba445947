package app.cart.domain;

import io.reactivex.Maybe;

public interface CardHistoryLoader {
  /**
   * Raw Maybe result; may complete without emitting any history value.
   */
  Maybe invoke();
}
