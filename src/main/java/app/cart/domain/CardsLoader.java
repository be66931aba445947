/*
 * Supplies a Maybe for the Card.New payment method entry on each invoke.
 */
package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardsLoader {
  /**
   * Emits the new-card entry.
   */
  Maybe<PaymentMethodDto.Card.New> invoke();
}
