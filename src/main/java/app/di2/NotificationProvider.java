package app.di2;

import repository.CouponRepository;
import repository.DishAvailabilityRepository2;
import coupon.CheckSelectedCouponAvailabilityUseCase;

public abstract class NotificationProvider implements u3.b_2 {
    public static CheckSelectedCouponAvailabilityUseCase provideNotification(DishModule dishModule, CouponRepository couponRepository, DishAvailabilityRepository2 dishAvailabilityRepository) {
        // Checks coupon availability against dish availability; it needs the repository that
        // DishMenuProvider builds.
        return (CheckSelectedCouponAvailabilityUseCase) u3.e_2.d(dishModule.provideDishAvailabilityForCouponUseCase(couponRepository, dishAvailabilityRepository));
    }
}
