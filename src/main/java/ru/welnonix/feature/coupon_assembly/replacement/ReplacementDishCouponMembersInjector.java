package ru.welnonix.feature.coupon_assembly.replacement;

import M3.a_2;

public abstract class ReplacementDishCouponMembersInjector {

   public static void injectPresenterProvider(ReplacementDishCouponSlideDownDialog target, a_2 presenterProvider) {
      // Plain field write that replaces any provider already set.
      target.presenterProvider = presenterProvider;
   }
}
