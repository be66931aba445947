package app.di2;

import app.rx.CompletableFactory;
import auth.GetAuthTokenUseCase;
import repository.DeliveryAddressRepository2;

public abstract class StoreProvider implements u3.b_2 {
    /**
     * Builds the user address auth use case; it needs the auth token use case as well as the
     * address repository.
     */
    public static CompletableFactory provideStore(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository2 deliveryAddressRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        return (CompletableFactory) u3.e_2.d(deliveryAddressModule.provideUserAddressAuthUseCase(deliveryAddressRepository, getAuthTokenUseCase));
    }
}
