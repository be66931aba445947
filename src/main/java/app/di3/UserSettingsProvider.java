/*
 * Builds the SetCurrentRecommendedItemsUseCase passed to CartInteractorProvider from the
 * RecommendedItemsStore, the type CustomerProfileProvider returns, through the
 * CartRecommendationsModule's provideSetCurrentRecommendedItemsUseCase; a null result throws.
 */
package app.di3;

import app.cart.storage.RecommendedItemsStore;
import app.cart.usecase.SetCurrentRecommendedItemsUseCase;

public abstract class UserSettingsProvider implements dagger.internal.Factory {

  public static SetCurrentRecommendedItemsUseCase provide(CartRecommendationsModule instance,
      RecommendedItemsStore recommendedItemsStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSetCurrentRecommendedItemsUseCase(recommendedItemsStore));
  }
}
