package ru.welnonix.feature.cartV2;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt entry point that injects the members of {@link CartSlideDownDialog}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CartComponent {
  /**
   * CartFragmentBase.inject() casts the generated component to this interface.
   */
  void injectCartSlideDownDialog(CartSlideDownDialog cartSlideDownDialog);
}
