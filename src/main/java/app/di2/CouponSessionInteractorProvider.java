/*
 * Builds a CouponInteractor via CouponModule.provideCouponSessionInteractor from the auth session,
 * two coupon repositories and three order-type or restaurant use cases. It passes both
 * CouponRepository, which comes from CouponRepositoryProvider, and CouponRepositoryImpl2, so the
 * interactor depends on each of them separately. The resulting CouponInteractor is an input of
 * RelevanceUseCaseProvider.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.CouponInteractor;
import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import repository.CouponRepository;
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;

public abstract class CouponSessionInteractorProvider implements dagger.internal.Factory {
  public static CouponInteractor provide(CouponModule couponModule,
      AuthSessionInteractor authSessionInteractor, CouponRepository couponRepository,
      CouponRepositoryImpl2 couponRepositoryImpl, GetCurrentOrderTypeUseCase getCurrentOrderTypeUseCase,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      GetRestaurantIdBySelectedOrderTypeUseCase getRestaurantIdBySelectedOrderTypeUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(couponModule.provideCouponSessionInteractor(authSessionInteractor, couponRepository, couponRepositoryImpl, getCurrentOrderTypeUseCase, isDeliveryOrderTypeSelectedUseCase, getRestaurantIdBySelectedOrderTypeUseCase));
  }
}
