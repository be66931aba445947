package app.di2;

import app.analytics.RemoteConfigStore;
import app.feature.interactor.AuthSessionInteractor;
import app.deliveryaddress.DeliveryAddressAvailabilityUseCase;

public abstract class ProvideDecisionStateModule implements u3.b_2 {
    /**
     * The address availability use case is built by the delivery address module from remote config
     * and the auth session interactor, in that order.
     */
    public static DeliveryAddressAvailabilityUseCase provideDecisionState(DeliveryAddressModule deliveryAddressModule, RemoteConfigStore remoteConfigStore, AuthSessionInteractor authSessionInteractor) {
        return (DeliveryAddressAvailabilityUseCase) u3.e_2.d(deliveryAddressModule.provideDeliveryAddressAvailabilityUseCase(remoteConfigStore, authSessionInteractor));
    }
}
