package app.di3;

import app.cart.storage.RecommendedItemsStore;
import recommendations.SetCurrentRecommendedItemsUseCase;

public abstract class UserSettingsProvider implements u3.b_2 {

  /**
   * Shares the RecommendedItemsStore type with UserSessionStateProvider; it writes the current
   * items.
   */
  public static SetCurrentRecommendedItemsUseCase provide(CartRecommendationsModule instance,
      RecommendedItemsStore recommendedItemsStore) {
    return u3.e_2.d(instance.provideSetCurrentRecommendedItemsUseCase(recommendedItemsStore));
  }
}
