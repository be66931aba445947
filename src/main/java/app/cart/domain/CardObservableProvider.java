package app.cart.domain;

import io.reactivex.Observable;

public interface CardObservableProvider {
  /**
   * Observable, so unlike Maybe or Single it may emit many values.
   */
  Observable invoke();
}
