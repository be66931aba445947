package ordertype;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import ru.welnonix.domain.model.order.DeliveryOrderType;

/**
 * The order type the menu, basket and checkout work with: delivery or one of the restaurant
 * types.
 */
public interface CurrentOrderTypeInteractor {

    @NonNull
    DeliveryOrderType getCurrentOrderType();

    void setCurrentOrderType(@NonNull DeliveryOrderType orderType);

    /**
     * True once the user has chosen an order type in this installation.
     */
    boolean isActive();

    /**
     * Emits the current order type and every change of it.
     */
    @NonNull
    Observable<DeliveryOrderType> observeOrderType();

    /**
     * Chooses the order type of the user's last order when none was chosen yet.
     */
    void initOrderTypeByLastOrder();

    @NonNull
    default DeliveryOrderType getOrderType() {
        return getCurrentOrderType();
    }

    default void setOrderType(@NonNull DeliveryOrderType orderType) {
        setCurrentOrderType(orderType);
    }

    default boolean isDelivery() {
        return getCurrentOrderType() == DeliveryOrderType.DELIVERY;
    }

    default boolean isDeliveryMode() {
        return isDelivery();
    }

    default boolean isDeliveryOrderType() {
        return isDelivery();
    }

    @NonNull
    default Observable<DeliveryOrderType> orderTypeChanges() {
        return observeOrderType();
    }
}
