/*
 * Builds MergeDishOptionsUseCase from DishAvailabilityRepository2 through DishOptionsModule;
 * DishOptionsUseCaseProvider combines it with DishOptionsRepository into
 * GetMergedDishOptionsUseCase.
 */
package app.di2;

import dishoptions.MergeDishOptionsUseCase;
import repository.DishAvailabilityRepository2;

public abstract class MergeDishOptionsUseCaseProvider implements dagger.internal.Factory {
  public static MergeDishOptionsUseCase provide(
      DishOptionsModule dishOptionsModule,
      DishAvailabilityRepository2 dishAvailabilityRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(dishOptionsModule.provideMergeDishOptionsUseCase(dishAvailabilityRepository));
  }
}
