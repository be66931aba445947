package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardSelectionLoader {
  /**
   * Callers must handle completion without any emitted selection.
   */
  Maybe<PaymentMethodDto.SberSyrovel> invoke();
}
