/*
 * Supplies a CheckSelectedCouponAvailabilityUseCase that DishModule builds from the
 * CouponRepository and DishAvailabilityRepository2, the type DishMenuProvider produces.
 */
package app.di2;

import repository.CouponRepository;
import repository.DishAvailabilityRepository2;
import coupon.CheckSelectedCouponAvailabilityUseCase;

public abstract class NotificationProvider implements dagger.internal.Factory {
    public static CheckSelectedCouponAvailabilityUseCase provideNotification(DishModule dishModule, CouponRepository couponRepository, DishAvailabilityRepository2 dishAvailabilityRepository) {
        // The coupon repository is passed first and the availability repository second, and null
        // throws NullPointerException.
        return (CheckSelectedCouponAvailabilityUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(dishModule.provideDishAvailabilityForCouponUseCase(couponRepository, dishAvailabilityRepository));
    }
}
