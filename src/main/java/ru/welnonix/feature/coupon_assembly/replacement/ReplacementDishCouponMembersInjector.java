/*
 * Static helper that stores the given raw Provider in the dialog's presenterProvider field.
 */
package ru.welnonix.feature.coupon_assembly.replacement;

import javax.inject.Provider;

public abstract class ReplacementDishCouponMembersInjector {

   public static void injectPresenterProvider(ReplacementDishCouponSlideDownDialog target, Provider presenterProvider) {
      target.presenterProvider = presenterProvider;
   }
}
