package app.di2;

import app.analytics.SbpBankListLoader;
import app.feature.interactor.AuthSessionInteractor;
import app.alrino.AlriNoSchedulerImpl;
import repository.SbpRepository;

public abstract class RestaurantProvider implements u3.b_2 {
    /**
     * Builds the SBP bank list loader from the SBP repository, auth session and tech-works
     * scheduler, whatever the method name suggests.
     */
    public static SbpBankListLoader provideRestaurant(SbpModule sbpModule, SbpRepository sbpRepository, AuthSessionInteractor authSessionInteractor, AlriNoSchedulerImpl alriNoSchedulerImpl) {
        return (SbpBankListLoader) u3.e_2.d(sbpModule.provideSbpInteractor(sbpRepository, authSessionInteractor, alriNoSchedulerImpl));
    }
}
