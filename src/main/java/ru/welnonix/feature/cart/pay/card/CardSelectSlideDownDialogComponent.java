package ru.welnonix.feature.cart.pay.card;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import l3.c_2;

/**
 * Hilt entry point that injects the members of {@link CardSelectSlideDownDialog}.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface CardSelectSlideDownDialogComponent {
  /**
   * The cast in InjectableCardSelectFragment.inject() requires the generated component to
   * implement this interface.
   */
  void injectCardSelectSlideDownDialog(CardSelectSlideDownDialog cardSelectSlideDownDialog);
}
