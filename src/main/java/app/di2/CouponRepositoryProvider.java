/*
 * Creates CouponRepository from CouponModule alone and rejects null;
 * CouponSessionInteractorProvider takes it as an input.
 */
package app.di2;

import repository.CouponRepository;

public abstract class CouponRepositoryProvider implements dagger.internal.Factory {
  public static CouponRepository provide(CouponModule couponModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(couponModule.provideCouponRepository());
  }
}
