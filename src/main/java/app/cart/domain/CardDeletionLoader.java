package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardDeletionLoader {
  /**
   * May complete empty instead of emitting a result.
   */
  Maybe<PaymentMethodDto> invoke();
}
