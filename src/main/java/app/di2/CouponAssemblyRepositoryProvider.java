/*
 * Builds the AssemblyRepository from DishRepository2 via CouponModule;
 * CouponAssemblyInteractorProvider consumes the resulting repository type.
 */
package app.di2;

import repository.AssemblyRepository;
import repository.DishRepository2;

public abstract class CouponAssemblyRepositoryProvider implements dagger.internal.Factory {
  public static AssemblyRepository provide(CouponModule couponModule,
      DishRepository2 dishRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(couponModule.provideCouponAssemblyRepository(dishRepository));
  }
}
