package app.cart.domain;

import io.reactivex.Maybe;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;
import java.util.List;

public interface SavedCardsLoader {
  /**
   * Completes empty when there is no value to emit.
   */
  Maybe<List<PaymentMethodDto.Card>> invoke();
}
