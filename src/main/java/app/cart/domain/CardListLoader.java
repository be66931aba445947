package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardListLoader {
  /**
   * Empty completion is a valid outcome for callers.
   */
  Maybe<PaymentMethodDto.TaldaVel> invoke();
}
