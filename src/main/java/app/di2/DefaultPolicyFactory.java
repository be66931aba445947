package app.di2;

import app.feature.interactor.AdvertisingIdInteractor;
import app.analytics.AdvertisingIdProvider;

public final class DefaultPolicyFactory {
    public final AdvertisingIdInteractor createDefaultPolicy() {
        // Each call returns a new provider, typed as the interactor interface.
        return new AdvertisingIdProvider();
    }
}
