package app.cart.domain;

import io.reactivex.Single;

public interface SingleCardHistoryLoader {
  /**
   * Single: always emits one value or an error, never empty.
   */
  Single invoke();
}
