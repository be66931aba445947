/*
 * Builds RecommendationsRepositoryImpl from ServerType, RecommendationApi, CartInteractor,
 * RecommendationEventsRepository, DeviceIdInteractor, UserFeatureInteractor and the restaurant-id
 * lookup for the selected order type, with
 * RecommendationModule.provideRecommendationSystemRepository.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.feature.interactor.DeviceIdInteractor;
import app.network.api.RecommendationApi;
import app.restaurant.usecase.GetRestaurantIdBySelectedOrderTypeUseCase;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository;
import ru.welnonix.data.repository.repository_impl.RecommendationsRepositoryImpl;
import ru.welnonix.domain.interactor.UserFeatureInteractor;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class RecommendationsRepositoryImplFactory implements InstanceProvider {

  /**
   * RecommendationsInteractorFactory takes the repository type returned here;
   * GetDeliveryInfoRequestUseCaseFactory also takes the restaurant-id lookup type, and
   * ServerTypeFactory produces the ServerType type.
   */
  public static RecommendationsRepositoryImpl provideRecommendationsRepository(
      RecommendationModule module, ServerType dependency, RecommendationApi dependency2,
      CartInteractor dependency3, RecommendationEventsRepository dependency4,
      DeviceIdInteractor dependency5, UserFeatureInteractor dependency6,
      GetRestaurantIdBySelectedOrderTypeUseCase dependency7) {
    return ProvisionChecks.checkProvidesResult(module.provideRecommendationSystemRepository(dependency,
        dependency2, dependency3, dependency4, dependency5, dependency6, dependency7));
  }
}
