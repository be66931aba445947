/*
 * Loads all payment method DTOs as one list through an RxJava Single.
 */
package app.cart.domain;

import io.reactivex.Single;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;
import java.util.List;

public interface SingleCardsLoader {
  Single<List<PaymentMethodDto>> invoke();
}
