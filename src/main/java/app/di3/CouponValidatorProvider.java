/*
 * Exposes a CartEmptyChecker as the IsCartEmptyUseCase by passing it to the CartModule's
 * bindCartPromocodeUseCase and checking that the returned value is not null.
 */
package app.di3;

import app.cart.CartEmptyChecker;
import app.cart.command.IsCartEmptyUseCase;

public abstract class CouponValidatorProvider implements dagger.internal.Factory {

  public static IsCartEmptyUseCase provide(CartModule instance,
      CartEmptyChecker cartEmptyChecker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindCartPromocodeUseCase(cartEmptyChecker));
  }
}
