package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardRefreshLoader {
  /**
   * Empty completion is allowed and must be handled.
   */
  Maybe<PaymentMethodDto> invoke();
}
