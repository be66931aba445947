package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardHistoryLoader {
  /**
   * May complete without emitting any history value.
   */
  Maybe<PaymentMethodDto.TelnoTia> invoke();
}
