/*
 * Supplies an app.rx CompletableFactory that DeliveryAddressModule builds from
 * DeliveryAddressRepository2 and GetAuthTokenUseCase.
 */
package app.di2;

import app.rx.CompletableFactory;
import auth.GetAuthTokenUseCase;
import repository.DeliveryAddressRepository2;

public abstract class StoreProvider implements dagger.internal.Factory {
    public static CompletableFactory provideStore(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository2 deliveryAddressRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        // This CompletableFactory is the app.rx type, not the startup one that VoucherProvider
        // returns, and null throws NullPointerException.
        return (CompletableFactory) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideUserAddressAuthUseCase(deliveryAddressRepository, getAuthTokenUseCase));
    }
}
