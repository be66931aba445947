package app.di2;

import ordertype.DeliveryStateStore;
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource;

public abstract class DeliveryStateStoreModule implements u3.b_2 {
    /**
     * Shares its input type with the order-type setter from DeliveryStateModule.
     */
    public static DeliveryStateStore provideDeliveryStateStore(TipFactory tipFactory, DeliveryStateLocalDataSource deliveryStateLocalDataSource) {
        return (DeliveryStateStore) u3.e_2.d(tipFactory.createDeliveryStateStore(deliveryStateLocalDataSource));
    }
}
