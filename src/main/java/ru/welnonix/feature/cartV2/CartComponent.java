package ru.welnonix.feature.cartV2;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt entry point that injects the members of {@link CartSlideDownDialog}.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface CartComponent {
  /**
   * CartFragmentBase.inject() casts the generated component to this interface.
   */
  void injectCartSlideDownDialog(CartSlideDownDialog cartSlideDownDialog);
}
