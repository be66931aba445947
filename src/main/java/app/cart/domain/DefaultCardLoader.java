package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface DefaultCardLoader {
  /**
   * Absence is signalled by empty completion, not null.
   */
  Maybe<PaymentMethodDto.Sbp> invoke();
}
