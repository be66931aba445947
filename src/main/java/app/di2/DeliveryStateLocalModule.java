/*
 * Creates the local delivery state data source from the Android Context through TipFactory. A null
 * factory result throws NullPointerException rather than being returned.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.network.source.DeliveryStateLocalDataSource;

public abstract class DeliveryStateLocalModule implements dagger.internal.Factory {
    public static DeliveryStateLocalDataSource provideDeliveryStateLocalDataSource(TipFactory tipFactory, Context context) {
        return (DeliveryStateLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(tipFactory.createDeliveryStateLocalDataSource(context));
    }
}
