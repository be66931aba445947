package app.cart.domain;

import io.reactivex.Maybe;

public interface CardSelectionLoader {
  /**
   * Raw Maybe; callers must handle completion without any emitted selection.
   */
  Maybe invoke();
}
