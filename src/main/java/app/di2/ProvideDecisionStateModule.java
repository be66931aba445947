/*
 * Produces DeliveryAddressAvailabilityUseCase from DeliveryAddressModule, given the
 * RemoteConfigStore and the AuthSessionInteractor.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.feature.interactor.AuthSessionInteractor;
import app.deliveryaddress.DeliveryAddressAvailabilityUseCase;

public abstract class ProvideDecisionStateModule implements dagger.internal.Factory {
    public static DeliveryAddressAvailabilityUseCase provideDecisionState(DeliveryAddressModule deliveryAddressModule, RemoteConfigStore remoteConfigStore, AuthSessionInteractor authSessionInteractor) {
        // The two inputs keep their order. Only the returned use case is checked, and a null
        // throws NullPointerException.
        return (DeliveryAddressAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideDeliveryAddressAvailabilityUseCase(remoteConfigStore, authSessionInteractor));
    }
}
