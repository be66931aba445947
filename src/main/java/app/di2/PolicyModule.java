package app.di2;

import app.feature.interactor.AdvertisingIdInteractor;

public abstract class PolicyModule implements u3.b_2 {
    public static AdvertisingIdInteractor providePolicy(DefaultPolicyFactory defaultPolicyFactory) {
        // DefaultPolicyFactory returns a new advertising id provider on each call.
        return (AdvertisingIdInteractor) u3.e_2.d(defaultPolicyFactory.createDefaultPolicy());
    }
}
