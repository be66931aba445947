/*
 * Hilt entry point, installed in the activity component, through which the coupon assembly
 * activity receives its injected members.
 */
package ru.welnonix.feature.coupon_assembly;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface CouponAssemblyComponent {
   void injectActivity(CouponAssemblyActivity activity);
}
