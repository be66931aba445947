/*
 * Maps a configured payment method to one Boolean emitted through a Single.
 */
package app.cart.domain;

import io.reactivex.Single;

import ru.welnonix.common.configuration.PaymentMethod;

public interface PaymentMethodSingleResolver {
  Single<Boolean> resolve(final PaymentMethod paymentMethod);
}
