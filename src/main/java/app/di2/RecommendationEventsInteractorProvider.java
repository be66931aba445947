/*
 * Builds a RecommendationEventsInteractor by forwarding twelve collaborators, unchanged and in
 * declaration order, to the module's provideRecommendationEventsInteractor. Three of the input
 * types are what other factories here return: RecommendationEventsRepository from
 * RecommendationEventsRepositoryProvider, AuthSessionInteractor from UserProvider, and
 * LaunchSessionInteractor from SessionProvider. When the inputs come from those factories, those
 * factories must run first.
 */
package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.callbacks2.CartItemLookup;
import app.callbacks2.ItemsProvider;
import loyalty.GetCachedCrownBalanceUseCase;
import ru.welnonix.util.DeviceUtils;
import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.DeviceIdInteractor;
import app.feature.interactor.LaunchSessionInteractor;
import ordertype.GetCurrentOrderTypeUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.LocationInteractor;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository;
import ru.welnonix.domain.interactor.RecommendationEventsInteractor;

public abstract class RecommendationEventsInteractorProvider implements InstanceProvider {
  /**
   * The parameters keep the same order as the call below, which passes them positionally.
   */
  public static RecommendationEventsInteractor create(
      RecommendationModule module,
      RecommendationEventsRepository recommendationEventsRepository,
      AuthSessionInteractor authSessionInteractor,
      LaunchSessionInteractor launchSessionInteractor,
      ProfileAvatarInteractor profileAvatarInteractor,
      LocationInteractor locationInteractor,
      DeviceIdInteractor deviceIdInteractor,
      DeviceUtils deviceUtils,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      GetCurrentOrderTypeUseCase getCurrentOrderTypeUseCase,
      GetCachedCrownBalanceUseCase getCachedCrownBalanceUseCase,
      ItemsProvider itemsProvider,
      CartItemLookup cartItemLookup) {
    // Nothing is cached or checked here before the call, so each create call asks the module
    // again. A null module throws NullPointerException before ProvisionChecks.checkProvidesResult
    // runs.
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationEventsInteractor(
        recommendationEventsRepository,
        authSessionInteractor,
        launchSessionInteractor,
        profileAvatarInteractor,
        locationInteractor,
        deviceIdInteractor,
        deviceUtils,
        getRestaurantIdBySelectedOrderTypeUseCase,
        getCurrentOrderTypeUseCase,
        getCachedCrownBalanceUseCase,
        itemsProvider,
        cartItemLookup));
  }
}
