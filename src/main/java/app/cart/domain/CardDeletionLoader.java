package app.cart.domain;

import io.reactivex.Maybe;

public interface CardDeletionLoader {
  /**
   * Raw Maybe; may complete empty instead of emitting a result.
   */
  Maybe invoke();
}
