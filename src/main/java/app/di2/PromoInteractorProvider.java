/*
 * Builds PromoInteractor2 via PromoModule from PromoRepository, CurrentRestaurantRepository2 and
 * GetRestaurantIdBySelectedOrderTypeUseCase. The PromoRepository is the one
 * PromoRepositoryProvider assembles from local and remote promo sources, so this interactor sits
 * at the end of the promo chain.
 */
package app.di2;

import app.feature.interactor.PromoInteractor2;
import repository.CurrentRestaurantRepository2;
import ru.welnonix.data.repository.repository_impl.PromoRepository;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;

public abstract class PromoInteractorProvider implements dagger.internal.Factory {
  public static PromoInteractor2 provide(
      PromoModule promoModule,
      PromoRepository promoRepository,
      CurrentRestaurantRepository2 currentRestaurantRepository,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(promoModule.providePromoInteractor(promoRepository, currentRestaurantRepository, getRestaurantIdBySelectedOrderTypeUseCase));
  }
}
