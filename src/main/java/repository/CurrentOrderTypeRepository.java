package repository;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import ru.welnonix.domain.model.order.DeliveryOrderType;

/**
 * The order type (delivery or one of the restaurant types) chosen in this session, and whether
 * the user has chosen it yet.
 */
public interface CurrentOrderTypeRepository {

    @NonNull
    DeliveryOrderType getOrderType();

    void setOrderType(@NonNull DeliveryOrderType orderType);

    /**
     * Marks that the order type was chosen (saved) rather than left at its default.
     */
    void setFlag(boolean value);

    boolean isFlagEnabled();

    @NonNull
    Observable<DeliveryOrderType> observeOrderType();

    @NonNull
    default DeliveryOrderType getCurrentOrderType() {
        return getOrderType();
    }

    default void setCurrentOrderType(@NonNull DeliveryOrderType orderType) {
        setOrderType(orderType);
    }

    default boolean isOrderTypeSaved() {
        return isFlagEnabled();
    }

    default void setOrderTypeSaved(boolean saved) {
        setFlag(saved);
    }

    default boolean isOrderTypeSet() {
        return isFlagEnabled();
    }

    @NonNull
    default Observable<DeliveryOrderType> observeCurrentOrderType() {
        return observeOrderType();
    }
}
