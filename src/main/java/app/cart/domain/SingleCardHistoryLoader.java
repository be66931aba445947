/*
 * Loads a list of configured payment methods as a single asynchronous result.
 */
package app.cart.domain;

import io.reactivex.Single;
import ru.welnonix.common.configuration.PaymentMethod;
import java.util.List;

public interface SingleCardHistoryLoader {
  Single<List<PaymentMethod>> invoke();
}
