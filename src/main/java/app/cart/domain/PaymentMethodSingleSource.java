/*
 * Resolves a configured payment method to a Boolean, delivered asynchronously as an RxJava Single.
 */
package app.cart.domain;

import io.reactivex.Single;

import ru.welnonix.common.configuration.PaymentMethod;

public interface PaymentMethodSingleSource {
  /**
   * Emits a single value.
   */
  Single<Boolean> resolve(final PaymentMethod paymentMethod);
}
