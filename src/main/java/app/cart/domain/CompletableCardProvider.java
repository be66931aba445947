/*
 * Returns a Completable that signals only completion or an error, no value.
 */
package app.cart.domain;

public interface CompletableCardProvider {
  io.reactivex.Completable invoke();
}
