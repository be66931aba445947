package app.di2;

import repository.CouponRepository;

public abstract class CouponRepositoryProvider implements u3.b_2 {
  public static CouponRepository provide(CouponModule couponModule) {
    // The coupon repository is built with no injected dependencies.
    return u3.e_2.d(couponModule.provideCouponRepository());
  }
}
