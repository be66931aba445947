/*
 * Builds the GetRecommendedItemByIdUseCase, an input of CartInteractorProvider, from the
 * RecommendedItemsStore through the CartRecommendationsModule's
 * provideGetRecommendedItemByIdUseCase; a null result throws.
 */
package app.di3;

import app.cart.storage.RecommendedItemsStore;
import app.cart.usecase.GetRecommendedItemByIdUseCase;

public abstract class UserSessionStateProvider implements dagger.internal.Factory {

  public static GetRecommendedItemByIdUseCase provide(CartRecommendationsModule instance,
      RecommendedItemsStore recommendedItemsStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetRecommendedItemByIdUseCase(recommendedItemsStore));
  }
}
