/*
 * Builds MenuRelevanceController via MenuModule.provideRelevanceUseCase from eleven inputs. These
 * are remote config, two coupon sources, the relevance store, dish update and availability data,
 * cart addresses, order-type and restaurant-id use cases, a menu-update request use case and a
 * SingleProducer. The CouponInteractor is the one CouponSessionInteractorProvider builds, and the
 * RelevanceStore type also feeds PromoRepositoryProvider.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import app.feature.interactor.CouponInteractor;
import app.interactor.CartAddressesInteractor;
import app.menu.dao.RelevanceStore;
import dishes.UpdateDishesAndCategoriesUseCase;
import menu.relevance.MenuRelevanceController;
import menuupdate.RequestMenuUpdateUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import repository.DishAvailabilityRepository2;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;
import startup.SingleProducer;

/**
 * Abstract holder; only the static provide is used.
 */
public abstract class RelevanceUseCaseProvider implements dagger.internal.Factory {
  /**
   * Parameters map one to one, in order, onto provideRelevanceUseCase, and a null return throws
   * NullPointerException.
   */
  public static MenuRelevanceController provide(MenuModule menuModule,
      RemoteConfigStore remoteConfigStore, CouponRepositoryImpl2 couponRepositoryImpl,
      RelevanceStore relevanceStore, CouponInteractor couponInteractor,
      UpdateDishesAndCategoriesUseCase updateDishesAndCategoriesUseCase,
      DishAvailabilityRepository2 dishAvailabilityRepository, CartAddressesInteractor cartAddressesInteractor,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase,
      RequestMenuUpdateUseCase requestMenuUpdateUseCase, SingleProducer singleProducer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(menuModule.provideRelevanceUseCase(remoteConfigStore, couponRepositoryImpl, relevanceStore, couponInteractor, updateDishesAndCategoriesUseCase, dishAvailabilityRepository, cartAddressesInteractor, isDeliveryOrderTypeSelectedUseCase, getRestaurantIdBySelectedOrderTypeUseCase, requestMenuUpdateUseCase, singleProducer));
  }
}
