package app.di2;

import dishoptions.MergeDishOptionsUseCase;
import repository.DishAvailabilityRepository2;

public abstract class MergeDishOptionsUseCaseProvider implements u3.b_2 {
  public static MergeDishOptionsUseCase provide(
      DishOptionsModule dishOptionsModule,
      DishAvailabilityRepository2 dishAvailabilityRepository) {
    // Merging depends only on dish availability; the merged-options use case takes the result.
    return u3.e_2.d(dishOptionsModule.provideMergeDishOptionsUseCase(dishAvailabilityRepository));
  }
}
