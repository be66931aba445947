/*
 * Produces DishOptionsRepository from DishDetailsRemoteDataSource via
 * DishOptionsModule.provideDishOptionsRepository; DishOptionsUseCaseProvider then takes that
 * repository as an input.
 */
package app.di2;

import repository.DishOptionsRepository;
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource;

public abstract class DishDetailsSourceProvider implements dagger.internal.Factory {
  public static DishOptionsRepository provide(
      DishOptionsModule dishOptionsModule,
      DishDetailsRemoteDataSource dishDetailsSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(dishOptionsModule.provideDishOptionsRepository(dishDetailsSource));
  }
}
