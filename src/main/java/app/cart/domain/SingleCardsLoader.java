package app.cart.domain;

import io.reactivex.Single;

public interface SingleCardsLoader {
  /**
   * Single, unlike the Maybe loaders: emits exactly one value or an error.
   */
  Single invoke();
}
