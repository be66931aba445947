package ru.welnonix.feature.cart.pay.card;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Hilt entry point that injects the members of {@link CardSelectSlideDownDialog}.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardSelectSlideDownDialogComponent {
  /**
   * The cast in InjectableCardSelectFragment.inject() requires the generated component to
   * implement this interface.
   */
  void injectCardSelectSlideDownDialog(CardSelectSlideDownDialog cardSelectSlideDownDialog);
}
