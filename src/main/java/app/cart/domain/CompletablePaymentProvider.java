/*
 * Returns an RxJava Completable carrying completion or failure but no result.
 */
package app.cart.domain;

public interface CompletablePaymentProvider {
  io.reactivex.Completable invoke();
}
