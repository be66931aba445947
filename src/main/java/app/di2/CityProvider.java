/*
 * Builds an UpdateDishesAndCategoriesUseCase from a DishCategoryRepository2, the type
 * DataPreloadProvider.create returns, via the module's provideDishCategoryInteractor, and returns
 * the checkProvidesResult value.
 */
package app.di2;

import categories.UpdateDishesAndCategoriesUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.DishCategoryRepository2;

public abstract class CityProvider implements InstanceProvider {
  public static UpdateDishesAndCategoriesUseCase create(
      DishCategoryModule module, DishCategoryRepository2 dishCategoryRepository) {
    return ProvisionChecks.checkProvidesResult(module.provideDishCategoryInteractor(dishCategoryRepository));
  }
}
