/*
 * Builds a SingleSupplier from the user feature interactor and RemoteConfigStore through
 * MarathonModule's provideIsMarathonFeatureAvailableUseCase.
 */
package app.di2;

import app.feature.interactor.UserFeatureInteractor2;
import app.analytics.RemoteConfigStore;
import app.marathon.domain.SingleSupplier;

public abstract class DeliveryAddressProvider implements dagger.internal.Factory {

    public static SingleSupplier provideDeliveryAddress(MarathonModule module, UserFeatureInteractor2 p1, RemoteConfigStore p2) {
        // A null output throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIsMarathonFeatureAvailableUseCase(p1, p2));
    }
}
