/*
 * A Hilt module in the singleton component that binds AdvertisingIdInteractor to
 * AdvertisingIdProvider.
 */
package app.di2;

import app.feature.interactor.AdvertisingIdInteractor;
import app.analytics.AdvertisingIdProvider;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class DefaultPolicyFactory {
    /**
     * It has no scope, so each request gets a newly built provider. PolicyModule also calls this
     * method directly.
     */
    @Provides
    public final AdvertisingIdInteractor createDefaultPolicy() {
        return new AdvertisingIdProvider();
    }
}
