package app.cart.domain;

import io.reactivex.Maybe;

import ru.welnonix.common.configuration.PaymentMethod;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface PaymentMethodResolver {
  /**
   * An unresolvable payment method can complete empty rather than error.
   */
  Maybe<? extends PaymentMethodDto> resolve(final PaymentMethod paymentMethod);
}
