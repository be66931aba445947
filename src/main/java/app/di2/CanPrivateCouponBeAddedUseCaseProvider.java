/*
 * Creates the CanPrivateCouponBeAdded check via CouponModule with CartService as its only
 * dependency; a null module result throws NullPointerException.
 */
package app.di2;

import app.cart.storage.CartService;
import coupon.CanPrivateCouponBeAdded;

public abstract class CanPrivateCouponBeAddedUseCaseProvider implements dagger.internal.Factory {
  public static CanPrivateCouponBeAdded provide(CouponModule couponModule,
      CartService cartService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(couponModule.provideCanPrivateCouponBeAddedUseCase(cartService));
  }
}
