package app.cart.domain;

import io.reactivex.Maybe;

public interface SavedCardsLoader {
  /**
   * Raw Maybe: completes empty when there is no value to emit.
   */
  Maybe invoke();
}
