package app.cart.domain;

import io.reactivex.Maybe;

public interface CardListLoader {
  /**
   * Raw Maybe result; empty completion is a valid outcome for callers.
   */
  Maybe invoke();
}
