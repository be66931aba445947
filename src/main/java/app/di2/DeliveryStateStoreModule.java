/*
 * Wraps the local delivery state data source into a DeliveryStateStore through TipFactory, and
 * throws NullPointerException when the factory returns null.
 */
package app.di2;

import usecase.DeliveryStateStore;
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource;

public abstract class DeliveryStateStoreModule implements dagger.internal.Factory {
    public static DeliveryStateStore provideDeliveryStateStore(TipFactory tipFactory, DeliveryStateLocalDataSource deliveryStateLocalDataSource) {
        return (DeliveryStateStore) dagger.internal.Preconditions.checkNotNullFromProvides(tipFactory.createDeliveryStateStore(deliveryStateLocalDataSource));
    }
}
