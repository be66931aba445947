/*
 * Builds a DishCategoryRepository2 from three local stores, a remote menu source, a
 * DataPreloadGenerator and a ServerType, all handed to the module in declaration order.
 * CityProvider.create consumes the resulting repository type.
 */
package app.di2;

import app.menu.dao.DishCategoryStore;
import app.menu.dao.DishStore;
import app.menu.dao.RelevanceStore;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.DishCategoryRepository2;
import ru.welnonix.data.DataPreloadGenerator;
import ru.welnonix.data.network.config.ServerType;
import ru.welnonix.data.network.source.MenuRemoteDataSource;

public abstract class DataPreloadProvider implements InstanceProvider {
  public static DishCategoryRepository2 create(
      DishCategoryModule module,
      DishCategoryStore dishCategoryStore,
      MenuRemoteDataSource menuRemoteDataSource,
      DishStore dishStore,
      RelevanceStore relevanceStore,
      DataPreloadGenerator dataPreloadGenerator,
      ServerType serverType) {
    // No argument is inspected or defaulted here; the ServerType and every store reach the module
    // exactly as the caller passed them, and each call asks the module again.
    return ProvisionChecks.checkProvidesResult(module.provideDishCategoryRepository(
        dishCategoryStore,
        menuRemoteDataSource,
        dishStore,
        relevanceStore,
        dataPreloadGenerator,
        serverType));
  }
}
