package app.di2;

import app.cart.storage.CartService;
import coupon.CanPrivateCouponBeAdded;

public abstract class CanPrivateCouponBeAddedUseCaseProvider implements u3.b_2 {
  public static CanPrivateCouponBeAdded provide(CouponModule couponModule,
      CartService cartService) {
    // The private coupon check is built from the CartService supplied here.
    return u3.e_2.d(couponModule.provideCanPrivateCouponBeAddedUseCase(cartService));
  }
}
