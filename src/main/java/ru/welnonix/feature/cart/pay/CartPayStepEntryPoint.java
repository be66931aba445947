package ru.welnonix.feature.cart.pay;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

@GeneratedEntryPoint
@InstallIn({c_2.class})
public interface CartPayStepEntryPoint {
   // Called once per fragment from CartPayStepBaseFragment.inject().
   void injectCartPayStep(CartPayStepFragment cartPayStepFragment);
}
