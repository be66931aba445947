/*
 * Assembles CouponAssemblyInteractor2 from ten collaborators through CouponModule. These are four
 * data sources (assembly, cart, coupon and recommendation), three analytics senders, and three
 * order-type and restaurant use cases. The AssemblyRepository input is the type that
 * CouponAssemblyRepositoryProvider produces. All arguments pass through unchanged in their
 * declared order.
 */
package app.di2;

import app.analytics.DishAnalytics;
import app.analytics.EcommerceTracker;
import app.analytics.action.ActionLogSender;
import app.feature.interactor.CouponAssemblyInteractor2;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import orders.IsRestaurantOrAddressSelectedAndAvailableUseCase;
import repository.AssemblyRepository;
import repository.RecommendationBackendRepository;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;
import ru.welnonix.domain.interactor.cart.CartInteractor;

/**
 * Abstract, so it serves only through its static provide method.
 */
public abstract class CouponAssemblyInteractorProvider implements dagger.internal.Factory {
  /**
   * CouponModule comes first because it is the receiver; the remaining ten parameters map one to
   * one onto provideCouponAssemblyInteractor.
   */
  public static CouponAssemblyInteractor2 provide(
      CouponModule couponModule,
      AssemblyRepository assemblyRepository,
      CartInteractor cartInteractor,
      DishAnalytics dishAnalytics,
      EcommerceTracker ecommerceTracker,
      CouponRepositoryImpl2 couponRepositoryImpl,
      RecommendationBackendRepository recommendationBackendRepository,
      ActionLogSender actionLogSender,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      IsRestaurantOrAddressSelectedAndAvailableUseCase isRestaurantOrAddressSelectedAndAvailableUseCase,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(couponModule.provideCouponAssemblyInteractor(assemblyRepository, cartInteractor, dishAnalytics, ecommerceTracker, couponRepositoryImpl, recommendationBackendRepository, actionLogSender, isDeliveryOrderTypeSelectedUseCase, isRestaurantOrAddressSelectedAndAvailableUseCase, getRestaurantIdBySelectedOrderTypeUseCase));
  }
}
