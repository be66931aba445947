/*
 * Supplies a SbpBankListLoader that SbpModule.provideSbpInteractor builds from the SbpRepository,
 * the auth session and AlriNoSchedulerImpl.
 */
package app.di2;

import app.analytics.SbpBankListLoader;
import app.feature.interactor.AuthSessionInteractor;
import app.alrino.AlriNoSchedulerImpl;
import repository.SbpRepository;

public abstract class RestaurantProvider implements dagger.internal.Factory {
    public static SbpBankListLoader provideRestaurant(SbpModule sbpModule, SbpRepository sbpRepository, AuthSessionInteractor authSessionInteractor, AlriNoSchedulerImpl alriNoSchedulerImpl) {
        // SbpRepository is the type OrderRequestProvider supplies, and null throws
        // NullPointerException.
        return (SbpBankListLoader) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideSbpInteractor(sbpRepository, authSessionInteractor, alriNoSchedulerImpl));
    }
}
