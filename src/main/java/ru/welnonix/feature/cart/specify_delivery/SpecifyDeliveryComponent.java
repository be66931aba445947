package ru.welnonix.feature.cart.specify_delivery;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt entry point that injects the members of {@link SpecifyOrderAddressSlideDownDialog}.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface SpecifyDeliveryComponent {
  /**
   * The cast in SpecifyDeliveryFragmentBase.inject() requires the generated component to implement
   * this interface.
   */
  void injectSpecifyOrderAddressDialog(SpecifyOrderAddressSlideDownDialog specifyOrderAddressSlideDownDialog);
}
