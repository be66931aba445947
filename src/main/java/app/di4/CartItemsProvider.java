/*
 * Produces an IsReadyCheck by passing the remote config store and a user feature interactor to
 * CartUseCaseModule.provideUserFeatureConfigurationUseCase, then returns the value after
 * Preconditions.checkProvidesResult.
 */
package app.di4;

import app.analytics.RemoteConfigStore;
import app.callbacks2.IsReadyCheck;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.feature.interactor.UserFeatureInteractor2;

public abstract class CartItemsProvider implements InstanceProvider {

    public static IsReadyCheck provideCartItems(
            final CartUseCaseModule useCaseModule,
            final RemoteConfigStore remoteConfigStore,
            final UserFeatureInteractor2 userFeatureInteractor) {

        // Both dependencies are forwarded unchanged and in this order.
        return Preconditions.checkProvidesResult(useCaseModule.provideUserFeatureConfigurationUseCase(
                remoteConfigStore,
                userFeatureInteractor
        ));
    }
}
