package app.cart.domain;

import io.reactivex.Maybe;

public interface CardRefreshLoader {
  /**
   * Raw Maybe result; empty completion is allowed and must be handled.
   */
  Maybe invoke();
}
