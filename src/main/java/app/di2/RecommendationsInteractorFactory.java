/*
 * Assembles the RecommendationsInteractor from ten inputs spanning both recommendation
 * repositories, cart, strings, launch session, profile avatar, dish availability, order type, the
 * recommended-items setter and the item provider, with
 * RecommendationModule.provideRecommendationsInteractor.
 */
package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.cart.storage.CartService;
import app.callbacks2.ItemsProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.feature.interactor.LaunchSessionInteractor;
import ordertype.GetCurrentOrderTypeUseCase;
import app.cart.usecase.SetCurrentRecommendedItemsUseCase;
import repository.DishAvailabilityRepository2;
import repository.RecommendationBackendRepository;
import app.resources.StringResources;
import ru.welnonix.data.repository.repository_impl.RecommendationsRepositoryImpl;
import ru.welnonix.domain.interactor.RecommendationsInteractor;

public abstract class RecommendationsInteractorFactory implements InstanceProvider {

  /**
   * RecommendationsRepositoryImplFactory produces the second input type and StringResourcesFactory
   * the fourth; the last two parameters are named useCase and provider rather than numbered.
   */
  public static RecommendationsInteractor provideRecommendationsInteractor(
      RecommendationModule module, RecommendationBackendRepository dependency,
      RecommendationsRepositoryImpl dependency2, CartService dependency3, StringResources dependency4,
      LaunchSessionInteractor dependency5, ProfileAvatarInteractor dependency6,
      DishAvailabilityRepository2 dependency7, GetCurrentOrderTypeUseCase dependency8, SetCurrentRecommendedItemsUseCase useCase,
      ItemsProvider provider) {
    // Arguments are passed in declaration order, then checked by
    // ProvisionChecks.checkProvidesResult.
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationsInteractor(dependency,
        dependency2, dependency3, dependency4, dependency5, dependency6, dependency7, dependency8,
        useCase, provider));
  }
}
