package app.di2;

import dishoptions.GetMergedDishOptionsUseCase;
import dishoptions.MergeDishOptionsUseCase;
import repository.DishOptionsRepository;

public abstract class DishOptionsUseCaseProvider implements u3.b_2 {
  public static GetMergedDishOptionsUseCase provide(
      DishOptionsModule dishOptionsModule,
      DishOptionsRepository dishOptionsRepository,
      MergeDishOptionsUseCase mergeDishOptionsUseCase) {
    // Returns GetMergedDishOptionsUseCase; the merge step comes in as a separate use case, not
    // built here.
    return u3.e_2.d(dishOptionsModule.provideDishOptionsUseCase(dishOptionsRepository, mergeDishOptionsUseCase));
  }
}
