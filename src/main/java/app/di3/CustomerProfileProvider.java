package app.di3;

import app.cart.storage.RecommendedItemsStore;

public abstract class CustomerProfileProvider implements u3.b_2 {

  /**
   * Takes no dependencies; the module alone builds the RecommendedItemsStore.
   */
  public static RecommendedItemsStore provide(CartRecommendationsModule instance) {
    return u3.e_2.d(instance.provideCartRecommendationsRepository());
  }
}
