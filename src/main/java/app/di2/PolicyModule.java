/*
 * Delegates to DefaultPolicyFactory.createDefaultPolicy, which constructs a new
 * AdvertisingIdProvider, so the null check here always passes.
 */
package app.di2;

import app.feature.interactor.AdvertisingIdInteractor;

public abstract class PolicyModule implements dagger.internal.Factory {
    public static AdvertisingIdInteractor providePolicy(DefaultPolicyFactory defaultPolicyFactory) {
        return (AdvertisingIdInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(defaultPolicyFactory.createDefaultPolicy());
    }
}
