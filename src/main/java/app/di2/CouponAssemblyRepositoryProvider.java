package app.di2;

import repository.AssemblyRepository;
import repository.DishRepository2;

public abstract class CouponAssemblyRepositoryProvider implements u3.b_2 {
  public static AssemblyRepository provide(CouponModule couponModule,
      DishRepository2 dishRepository) {
    // Returns AssemblyRepository built over DishRepository2; the assembly interactor takes it.
    return u3.e_2.d(couponModule.provideCouponAssemblyRepository(dishRepository));
  }
}
