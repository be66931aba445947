package app.di3;

import app.cart.CartEmptyChecker;
import app.cart.command.IsCartEmptyUseCase;

public abstract class CouponValidatorProvider implements u3.b_2 {

  /**
   * Binds the given CartEmptyChecker as the IsCartEmptyUseCase via bindCartPromocodeUseCase.
   */
  public static IsCartEmptyUseCase provide(CartModule instance,
      CartEmptyChecker cartEmptyChecker) {
    return u3.e_2.d(instance.bindCartPromocodeUseCase(cartEmptyChecker));
  }
}
