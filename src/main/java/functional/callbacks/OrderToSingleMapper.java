/*
 * Maps an order to a Single that emits an order.
 */
package functional.callbacks;

import io.reactivex.Single;

import ru.welnonix.domain.model.order.IMyOrder;

public interface OrderToSingleMapper {
    Single<IMyOrder> invoke(IMyOrder iMyOrder);
}
