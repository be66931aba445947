package app.di3;

import app.cart.storage.RecommendedItemsStore;
import recommendations.GetRecommendedItemByIdUseCase;

public abstract class UserSessionStateProvider implements u3.b_2 {

  /**
   * Needs the RecommendedItemsStore from CustomerProfileProvider, so that store is built first.
   */
  public static GetRecommendedItemByIdUseCase provide(CartRecommendationsModule instance,
      RecommendedItemsStore recommendedItemsStore) {
    return u3.e_2.d(instance.provideGetRecommendedItemByIdUseCase(recommendedItemsStore));
  }
}
