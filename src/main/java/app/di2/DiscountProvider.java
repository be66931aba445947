/*
 * Supplies a RemoteConfigStore that ConfigurationModule2.provideConfigurationInteractor builds
 * from ConfigurationRepository2 and AlriNoSchedulerImpl.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.alrino.AlriNoSchedulerImpl;
import repository.ConfigurationRepository2;

public abstract class DiscountProvider implements dagger.internal.Factory {
    public static RemoteConfigStore provideDiscount(ConfigurationModule2 configurationModule, ConfigurationRepository2 configurationRepository, AlriNoSchedulerImpl alriNoSchedulerImpl) {
        // ConfigurationRepository2 is the type ServerConfigApiProvider supplies, and a null store
        // throws NullPointerException.
        return (RemoteConfigStore) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationInteractor(configurationRepository, alriNoSchedulerImpl));
    }
}
