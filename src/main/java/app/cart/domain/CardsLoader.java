package app.cart.domain;

import io.reactivex.Maybe;

public interface CardsLoader {
  /**
   * Raw Maybe, so callers must cast whatever value it emits.
   */
  Maybe invoke();
}
