/*
 * Supplies a SingleProvider that DeliveryAddressModule derives from a SingleSupplier through
 * provideGetLocalDeliveryAddressesUseCase.
 */
package app.di2;

import app.rx.SingleProvider;
import app.rx.SingleSupplier;

public abstract class FavoritesProvider3 implements dagger.internal.Factory {
    public static SingleProvider provideFavorites(DeliveryAddressModule deliveryAddressModule, SingleSupplier singleSupplier) {
        // A null from the module throws NullPointerException; any other value is cast to
        // SingleProvider and returned.
        return (SingleProvider) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideGetLocalDeliveryAddressesUseCase(singleSupplier));
    }
}
