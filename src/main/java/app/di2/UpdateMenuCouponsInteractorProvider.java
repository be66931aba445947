/*
 * Builds an UpdateMenuCouponsInteractor from seven collaborators, forwarded unchanged and in
 * declaration order to provideUpdateMenuCouponsInteractor. They cover coupons, order type, the
 * current restaurant, loyalty, menu updates, and dish and coupon availability. The
 * CurrentRestaurantRepository2 is the same type the restaurant factories in this package take.
 */
package app.di2;

import dishes.CheckSelectedCouponAvailabilityUseCase;
import dishes.CheckSelectedDishAvailabilityUseCase;
import app.feature.interactor.CouponInteractor;
import menu.ObserveMenuUpdatesUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.CurrentRestaurantRepository2;
import ru.welnonix.domain.interactor.LoyaltyInteractor;
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor;

public abstract class UpdateMenuCouponsInteractorProvider implements InstanceProvider {
  public static UpdateMenuCouponsInteractor create(
      MenuCouponsModule module,
      CouponInteractor couponInteractor,
      IsDeliveryOrderTypeSelectedUseCase isDeliveryOrderTypeSelectedUseCase,
      CurrentRestaurantRepository2 currentRestaurantRepository,
      LoyaltyInteractor loyaltyInteractor,
      ObserveMenuUpdatesUseCase observeMenuUpdatesUseCase,
      CheckSelectedDishAvailabilityUseCase checkSelectedDishAvailabilityUseCase,
      CheckSelectedCouponAvailabilityUseCase checkSelectedCouponAvailabilityUseCase) {
    // Nothing is cached here, so each create call asks the module again. A null module throws
    // NullPointerException before ProvisionChecks.checkProvidesResult runs.
    return ProvisionChecks.checkProvidesResult(module.provideUpdateMenuCouponsInteractor(
        couponInteractor,
        isDeliveryOrderTypeSelectedUseCase,
        currentRestaurantRepository,
        loyaltyInteractor,
        observeMenuUpdatesUseCase,
        checkSelectedDishAvailabilityUseCase,
        checkSelectedCouponAvailabilityUseCase));
  }
}
