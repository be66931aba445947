package app.di2;

import app.rx.SingleProvider;
import app.rx.SingleSupplier;

public abstract class FavoritesProvider3 implements u3.b_2 {
    /**
     * Returns the local delivery addresses use case as a SingleProvider, built from
     * singleSupplier.
     */
    public static SingleProvider provideFavorites(DeliveryAddressModule deliveryAddressModule, SingleSupplier singleSupplier) {
        return (SingleProvider) u3.e_2.d(deliveryAddressModule.provideGetLocalDeliveryAddressesUseCase(singleSupplier));
    }
}
