package ru.welnonix.feature.cart.specify_delivery;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt entry point that injects the members of {@link SpecifyOrderAddressSlideDownDialog}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SpecifyDeliveryComponent {
  /**
   * The cast in SpecifyDeliveryFragmentBase.inject() requires the generated component to implement
   * this interface.
   */
  void injectSpecifyOrderAddressDialog(SpecifyOrderAddressSlideDownDialog specifyOrderAddressSlideDownDialog);
}
