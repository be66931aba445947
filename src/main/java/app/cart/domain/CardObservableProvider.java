/*
 * Supplies an Observable stream of payment method values when invoked.
 */
package app.cart.domain;

import io.reactivex.Observable;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;

public interface CardObservableProvider {
  Observable<PaymentMethodDto> invoke();
}
