/*
 * Turns the domain GetDishForCrownsWithBalanceUseCase into a GetDishForCrownsWithBalanceUseCase2
 * by passing it to the CartModule's bindCrownsUseCase; a null result from the module throws a
 * NullPointerException.
 */
package app.di3;

import loyalty.GetDishForCrownsWithBalanceUseCase2;
import ru.welnonix.domain.use_case.loyalty.impl.GetDishForCrownsWithBalanceUseCase;

public abstract class LoyaltyDishesProvider implements dagger.internal.Factory {

  public static GetDishForCrownsWithBalanceUseCase2 provide(CartModule instance,
      GetDishForCrownsWithBalanceUseCase getDishForCrownsWithBalanceUseCase2) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindCrownsUseCase(getDishForCrownsWithBalanceUseCase2));
  }
}
