package app.di2;

import app.feature.interactor.UserFeatureInteractor2;
import app.analytics.RemoteConfigStore;
import app.marathon.domain.SingleSupplier;

public abstract class DeliveryAddressProvider implements u3.b_2 {

    /**
     * The feature interactor goes first and remote config second, as
     * provideIsMarathonFeatureAvailableUseCase takes them. This yields the marathon
     * SingleSupplier.
     */
    public static SingleSupplier provideDeliveryAddress(MarathonModule module, UserFeatureInteractor2 p1, RemoteConfigStore p2) {
        return u3.e_2.d(module.provideIsMarathonFeatureAvailableUseCase(p1, p2));
    }
}
