/*
 * Creates the RecommendedItemsStore that the two recommendation use-case providers take, through
 * the CartRecommendationsModule, with no inputs.
 */
package app.di3;

import app.cart.storage.RecommendedItemsStore;

public abstract class CustomerProfileProvider implements dagger.internal.Factory {

  public static RecommendedItemsStore provide(CartRecommendationsModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartRecommendationsRepository());
  }
}
