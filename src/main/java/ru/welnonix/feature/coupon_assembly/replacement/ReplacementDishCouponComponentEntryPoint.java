/*
 * Hilt entry point, installed in the fragment component, that the dialog base uses to run member
 * injection on a ReplacementDishCouponSlideDownDialog.
 */
package ru.welnonix.feature.coupon_assembly.replacement;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ReplacementDishCouponComponentEntryPoint {

   void injectReplacementDishCouponDialog(ReplacementDishCouponSlideDownDialog dialog);
}
