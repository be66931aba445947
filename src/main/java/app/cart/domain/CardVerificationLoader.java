/*
 * Loads one payment method, typed as any PaymentMethodDto subtype, through a Maybe.
 */
package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardVerificationLoader {
  /**
   * Callers must handle empty.
   */
  Maybe<? extends PaymentMethodDto> invoke();
}
