/*
 * Builds GetMergedDishOptionsUseCase through DishOptionsModule from a DishOptionsRepository and a
 * MergeDishOptionsUseCase. These are the outputs of DishDetailsSourceProvider and
 * MergeDishOptionsUseCaseProvider.
 */
package app.di2;

import dishoptions.GetMergedDishOptionsUseCase;
import dishoptions.MergeDishOptionsUseCase;
import repository.DishOptionsRepository;

public abstract class DishOptionsUseCaseProvider implements dagger.internal.Factory {
  public static GetMergedDishOptionsUseCase provide(
      DishOptionsModule dishOptionsModule,
      DishOptionsRepository dishOptionsRepository,
      MergeDishOptionsUseCase mergeDishOptionsUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(dishOptionsModule.provideDishOptionsUseCase(dishOptionsRepository, mergeDishOptionsUseCase));
  }
}
