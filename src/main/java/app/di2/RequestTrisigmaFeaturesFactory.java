/*
 * Builds RequestTrisigmaFeatures from a FeatureRepository, a SessionInteractor and an
 * ActivityProvider through TrisigmaModule.provideRequestTrisigmaFeaturesUseCase, passing them in
 * that order.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.features.FeatureRepository;
import app.navigation.ActivityProvider;
import ru.welnonix.domain.use_case.trisigma.RequestTrisigmaFeatures;
import ru.welnonix.domain.interactor.prefs.SessionInteractor;

public abstract class RequestTrisigmaFeaturesFactory implements InstanceProvider {

    /**
     * SessionInteractorFactory produces the SessionInteractor type used as the second argument.
     */
    public static RequestTrisigmaFeatures provideNetworkComponent(TrisigmaModule module,
                                                                  FeatureRepository dependency,
                                                                  SessionInteractor dependency2,
                                                                  ActivityProvider dependency3

    ) {
        // The module's result passes through ProvisionChecks.checkProvidesResult before it is
        // returned.
        return ProvisionChecks.checkProvidesResult(module.provideRequestTrisigmaFeaturesUseCase(dependency, dependency2, dependency3));
    }
}
