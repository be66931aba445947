package ru.welnonix.feature.coupon_assembly;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.a_2;

@InstallIn(a_2.class)
@GeneratedEntryPoint
public interface CouponAssemblyComponent {
   /**
    * The activity passed in receives its injected fields through this entry point.
    */
   void injectActivity(CouponAssemblyActivity activity);
}
