package app.cart.domain;

import io.reactivex.Maybe;

public interface DefaultCardLoader {
  /**
   * Raw Maybe; absence is signalled by empty completion, not null.
   */
  Maybe invoke();
}
