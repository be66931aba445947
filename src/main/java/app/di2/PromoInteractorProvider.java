package app.di2;

import app.feature.interactor.PromoInteractor2;
import repository.CurrentRestaurantRepository2;
import ru.welnonix.data.repository.repository_impl.PromoRepository;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;

public abstract class PromoInteractorProvider implements u3.b_2 {
  public static PromoInteractor2 provide(
      PromoModule promoModule,
      PromoRepository promoRepository,
      CurrentRestaurantRepository2 currentRestaurantRepository,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase) {
    // The promo interactor gets the current restaurant repository and the order-type restaurant id
    // lookup, besides promotions.
    return u3.e_2.d(promoModule.providePromoInteractor(promoRepository, currentRestaurantRepository, getRestaurantIdBySelectedOrderTypeUseCase));
  }
}
